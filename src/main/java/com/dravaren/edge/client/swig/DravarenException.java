/*
 * Carries a native error object as a checked Java exception: the message and status are read from
 * it through the stored address, and delete() frees it at most once, when this wrapper owns it.
 */
package com.dravaren.edge.client.swig;

public class DravarenException extends java.lang.Exception {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DravarenException(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DravarenException obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_DravarenException(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Overriding getMessage makes stack traces and logging show the native what() text.
   */
  public String getMessage() {
    return what();
  }

  public DravarenException(Status status) {
    this(DravarenClientJNI.new_DravarenException__SWIG_0(Status.getCPtr(status), status), true);
  }

  public DravarenException(int ec) {
    this(DravarenClientJNI.new_DravarenException__SWIG_1(ec), true);
  }

  public String what() {
    return DravarenClientJNI.DravarenException_what(swigCPtr, this);
  }

  public Status status() {
    return new Status(DravarenClientJNI.DravarenException_status(swigCPtr, this), true);
  }

}
