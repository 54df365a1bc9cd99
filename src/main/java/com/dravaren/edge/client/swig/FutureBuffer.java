/*
 * Wraps a native future of bytes, such as a stream read. The constructor gives the Future base its
 * own upcast pointer, and delete frees this class's pointer before the base one.
 */
package com.dravaren.edge.client.swig;

/**
 * A future whose value is a byte buffer; otherwise as FutureVoid.
 */
public class FutureBuffer extends Future {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected FutureBuffer(long cPtr, boolean cMemoryOwn) {
    super(DravarenClientJNI.FutureBuffer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_FutureBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Blocks until the future resolves, then returns the bytes or throws the failure status.
   * getResult instead throws FUTURE_NOT_RESOLVED while the future is still pending.
   */
  public byte[] waitForResult() throws DravarenException {
    return DravarenClientJNI.FutureBuffer_waitForResult(swigCPtr, this);
  }

  public byte[] getResult() throws DravarenException {
    return DravarenClientJNI.FutureBuffer_getResult(swigCPtr, this);
  }

}
