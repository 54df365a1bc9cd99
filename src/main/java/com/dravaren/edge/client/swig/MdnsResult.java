/*
 * One native mDNS result, read field by field from the native object. FutureMdnsResult hands each
 * one out as an owning wrapper that frees it on delete or finalize.
 */
package com.dravaren.edge.client.swig;

/**
 * One device found by an MdnsResolver; TXT items come as a JSON object.
 */
public class MdnsResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MdnsResult(long cPtr, boolean cMemoryOwn) {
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
        DravarenClientJNI.delete_MdnsResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getDeviceId() {
    return DravarenClientJNI.MdnsResult_getDeviceId(swigCPtr, this);
  }

  public String getProductId() {
    return DravarenClientJNI.MdnsResult_getProductId(swigCPtr, this);
  }

  public String getServiceInstanceName() {
    return DravarenClientJNI.MdnsResult_getServiceInstanceName(swigCPtr, this);
  }

  /**
   * A JSON object string; it is not parsed here.
   */
  public String getTxtItems() {
    return DravarenClientJNI.MdnsResult_getTxtItems(swigCPtr, this);
  }

  /**
   * A bare int code; no constants for it are defined here.
   */
  public int getAction() {
    return DravarenClientJNI.MdnsResult_getAction(swigCPtr, this);
  }

}
