/*
 * Holds one native CoAP request through its pointer. Set the payload, call execute, wait on the
 * returned future, then read the status, content format and payload. The same object can be
 * executed again, and each run replaces the response that the getters see.
 */
package com.dravaren.edge.client.swig;

/**
 * Wraps a native CoAP request. execute() returns an owning future; the response getters work once
 * it has resolved.
 */
public class Coap {
  /**
   * Native address of the request, which delete sets to 0.
   */
  private transient long swigCPtr;
  /**
   * True while delete still has to free the native request; delete clears it first, so the native
   * free happens at most once.
   */
  private transient boolean swigCMemOwn;

  protected Coap(long cPtr, boolean cMemoryOwn) {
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
        DravarenClientJNI.delete_Coap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRequestPayload(int contentFormat, byte[] payload) throws DravarenException {
    DravarenClientJNI.Coap_setRequestPayload(swigCPtr, this, contentFormat, payload);
  }

  public FutureVoid execute() {
    long cPtr = DravarenClientJNI.Coap_execute(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  /**
   * Before the first execute has resolved, this throws INVALID_STATE.
   */
  public int getResponseStatusCode() throws DravarenException {
    return DravarenClientJNI.Coap_getResponseStatusCode(swigCPtr, this);
  }

  public int getResponseContentFormat() throws DravarenException {
    return DravarenClientJNI.Coap_getResponseContentFormat(swigCPtr, this);
  }

  public byte[] getResponsePayload() throws DravarenException {
    return DravarenClientJNI.Coap_getResponsePayload(swigCPtr, this);
  }

}
