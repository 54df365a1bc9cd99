/*
 * Wraps a native mDNS resolver made by Context.createMdnsResolver. Each getResult call returns a
 * new owning future for the next result.
 */
package com.dravaren.edge.client.swig;

/**
 * Wraps a native mDNS resolver. getResult() returns a future for the next device found.
 */
public class MdnsResolver {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MdnsResolver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_MdnsResolver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FutureMdnsResult getResult() {
    long cPtr = DravarenClientJNI.MdnsResolver_getResult(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureMdnsResult(cPtr, true);
  }

  /**
   * Stopping, even from another thread, fails a pending getResult future with STOPPED, and every
   * later one as well.
   */
  public void stop() {
    DravarenClientJNI.MdnsResolver_stop(swigCPtr, this);
  }

}
