/*
 * Native callback object linked to a Java subclass. The constructor creates the native side and
 * connects it to this object, so a resolving future calls the overriding run with its Status.
 * Future.callback registers it, and the same callback may be registered on several futures.
 */
package com.dravaren.edge.client.swig;

/**
 * Runs when a future resolves: subclass it and override run.
 */
public class FutureCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FutureCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FutureCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call does nothing, since swigCPtr is already 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_FutureCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands freeing of the native object over to the native side and tells it so; swigTakeOwnership
   * reverses both steps.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DravarenClientJNI.FutureCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DravarenClientJNI.FutureCallback_change_ownership(this, swigCPtr, true);
  }

  public void run(Status status) {
    DravarenClientJNI.FutureCallback_run(swigCPtr, this, Status.getCPtr(status), status);
  }

  public FutureCallback() {
    this(DravarenClientJNI.new_FutureCallback(), true);
    DravarenClientJNI.FutureCallback_director_connect(this, swigCPtr, true, true);
  }

}
