/*
 * Wraps a native future of one mDNS result. Like the other futures, it gives its Future base a
 * separate upcast pointer and frees its own pointer first in delete.
 */
package com.dravaren.edge.client.swig;

/**
 * A future whose value is one MdnsResult; otherwise as FutureVoid.
 */
public class FutureMdnsResult extends Future {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected FutureMdnsResult(long cPtr, boolean cMemoryOwn) {
    super(DravarenClientJNI.FutureMdnsResult_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_FutureMdnsResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Each call wraps a new owning MdnsResult, or returns null when the native side gives 0. Once
   * the resolver has stopped, it throws STOPPED instead.
   */
  public MdnsResult waitForResult() throws DravarenException {
    long cPtr = DravarenClientJNI.FutureMdnsResult_waitForResult(swigCPtr, this);
    return (cPtr == 0) ? null : new MdnsResult(cPtr, true);
  }

  public MdnsResult getResult() throws DravarenException {
    long cPtr = DravarenClientJNI.FutureMdnsResult_getResult(swigCPtr, this);
    return (cPtr == 0) ? null : new MdnsResult(cPtr, true);
  }

}
