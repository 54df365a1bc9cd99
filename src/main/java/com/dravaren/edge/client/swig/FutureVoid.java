/*
 * Wraps the native future returned by connect, close, execute and similar calls, where only
 * success or failure matters.
 */
package com.dravaren.edge.client.swig;

/**
 * A future with no value. Its Future part has its own native pointer, freed after this one's.
 */
public class FutureVoid extends Future {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected FutureVoid(long cPtr, boolean cMemoryOwn) {
    super(DravarenClientJNI.FutureVoid_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * There is no finalize here: Future.finalize calls delete, which resolves to this override, so
   * both pointers get freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_FutureVoid(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Throws the failure status as a DravarenException.
   */
  public void waitForResult() throws DravarenException {
    DravarenClientJNI.FutureVoid_waitForResult(swigCPtr, this);
  }

  public void getResult() throws DravarenException {
    DravarenClientJNI.FutureVoid_getResult(swigCPtr, this);
  }

}
