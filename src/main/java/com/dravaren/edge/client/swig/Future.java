/*
 * Base wrapper for the native future types. Subclasses hold their own pointer to the same result
 * and add waitForResult and getResult, while callback here registers code to run when the future
 * resolves.
 */
package com.dravaren.edge.client.swig;

/**
 * Base of the futures the library returns; each resolves once with a Status. The native side keeps
 * only a pointer to a callback, so keep the callback reachable until it has run.
 */
public class Future {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Future(long cPtr, boolean cMemoryOwn) {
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
        DravarenClientJNI.delete_Future(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the callback's native pointer, or 0 for null, together with the Java object.
   */
  public void callback(FutureCallback cb) {
    DravarenClientJNI.Future_callback(swigCPtr, this, FutureCallback.getCPtr(cb), cb);
  }

}
