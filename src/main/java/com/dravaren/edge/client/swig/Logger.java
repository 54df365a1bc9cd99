/*
 * Java-side log sink for the native library. The constructor creates a native logger linked to
 * this object, so lines from the library reach an overriding log. Context.setLogger installs it,
 * and the swig ownership methods move ownership between this wrapper and the native side.
 */
package com.dravaren.edge.client.swig;

/**
 * Receives the library's log lines: subclass it and override log.
 */
public class Logger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Logger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete, so the native logger is only forgotten here and not freed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DravarenClientJNI.Logger_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DravarenClientJNI.Logger_change_ownership(this, swigCPtr, true);
  }

  public void log(LogMessage message) {
    DravarenClientJNI.Logger_log(swigCPtr, this, LogMessage.getCPtr(message), message);
  }

  public Logger() {
    this(DravarenClientJNI.new_Logger(), true);
    DravarenClientJNI.Logger_director_connect(this, swigCPtr, true, true);
  }

}
