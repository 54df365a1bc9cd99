/*
 * Read-only view of one native log line, passed to Logger.log. Its text and severity are read from
 * the native object on each call.
 */
package com.dravaren.edge.client.swig;

/**
 * Wraps one native log line handed to a Logger: its text and its severity.
 */
public class LogMessage {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LogMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null message reaches the native side as a null pointer.
   */
  protected static long getCPtr(LogMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_LogMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getMessage() {
    return DravarenClientJNI.LogMessage_getMessage(swigCPtr, this);
  }

  /**
   * Severity as a name, for example info.
   */
  public String getSeverity() {
    return DravarenClientJNI.LogMessage_getSeverity(swigCPtr, this);
  }

}
