/*
 * Wraps a native status object that holds an error code, and exposes the library's status codes as
 * static getters. The constructor allocates an owned native object and the instance methods read
 * from it through swigCPtr. delete(), called directly or by the finalizer, frees it once.
 */
package com.dravaren.edge.client.swig;

public class Status {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; wrappers created with false leave
   * freeing to native code.
   */
  protected transient boolean swigCMemOwn;

  protected Status(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, which native methods then receive in place of a status.
   */
  protected static long getCPtr(Status obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If delete() is never called, freeing waits on the garbage collector, so native memory may
   * linger until this object is collected.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the owner flag is cleared before the native free, so a second
   * call or a later finalizer skips it. The address is zeroed even for a non-owning wrapper, so it
   * stops pointing at the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Status(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each getter calls native code on every use instead of caching, so compare codes against these
   * results, for example status.getErrorCode() == Status.getTIMEOUT().
   */
  public static int getOK() {
    return DravarenClientJNI.Status_OK_get();
  }

  public static int getABORTED() {
    return DravarenClientJNI.Status_ABORTED_get();
  }

  public static int getBAD_RESPONSE() {
    return DravarenClientJNI.Status_BAD_RESPONSE_get();
  }

  public static int getCLOSED() {
    return DravarenClientJNI.Status_CLOSED_get();
  }

  public static int getDNS() {
    return DravarenClientJNI.Status_DNS_get();
  }

  public static int getEND_OF_FILE() {
    return DravarenClientJNI.Status_END_OF_FILE_get();
  }

  public static int getFORBIDDEN() {
    return DravarenClientJNI.Status_FORBIDDEN_get();
  }

  public static int getFUTURE_NOT_RESOLVED() {
    return DravarenClientJNI.Status_FUTURE_NOT_RESOLVED_get();
  }

  public static int getINVALID_ARGUMENT() {
    return DravarenClientJNI.Status_INVALID_ARGUMENT_get();
  }

  public static int getINVALID_STATE() {
    return DravarenClientJNI.Status_INVALID_STATE_get();
  }

  public static int getNOT_CONNECTED() {
    return DravarenClientJNI.Status_NOT_CONNECTED_get();
  }

  public static int getNOT_FOUND() {
    return DravarenClientJNI.Status_NOT_FOUND_get();
  }

  public static int getNOT_IMPLEMENTED() {
    return DravarenClientJNI.Status_NOT_IMPLEMENTED_get();
  }

  public static int getNO_CHANNELS() {
    return DravarenClientJNI.Status_NO_CHANNELS_get();
  }

  public static int getNO_DATA() {
    return DravarenClientJNI.Status_NO_DATA_get();
  }

  public static int getOPERATION_IN_PROGRESS() {
    return DravarenClientJNI.Status_OPERATION_IN_PROGRESS_get();
  }

  public static int getPARSE() {
    return DravarenClientJNI.Status_PARSE_get();
  }

  public static int getPORT_IN_USE() {
    return DravarenClientJNI.Status_PORT_IN_USE_get();
  }

  public static int getSTOPPED() {
    return DravarenClientJNI.Status_STOPPED_get();
  }

  public static int getTIMEOUT() {
    return DravarenClientJNI.Status_TIMEOUT_get();
  }

  public static int getUNKNOWN() {
    return DravarenClientJNI.Status_UNKNOWN_get();
  }

  public static int getNONE() {
    return DravarenClientJNI.Status_NONE_get();
  }

  public static int getNOT_ATTACHED() {
    return DravarenClientJNI.Status_NOT_ATTACHED_get();
  }

  public static int getTOKEN_REJECTED() {
    return DravarenClientJNI.Status_TOKEN_REJECTED_get();
  }

  public static int getCOULD_BLOCK() {
    return DravarenClientJNI.Status_COULD_BLOCK_get();
  }

  public static int getUNAUTHORIZED() {
    return DravarenClientJNI.Status_UNAUTHORIZED_get();
  }

  public static int getTOO_MANY_REQUESTS() {
    return DravarenClientJNI.Status_TOO_MANY_REQUESTS_get();
  }

  public static int getUNKNOWN_PRODUCT_ID() {
    return DravarenClientJNI.Status_UNKNOWN_PRODUCT_ID_get();
  }

  public static int getUNKNOWN_DEVICE_ID() {
    return DravarenClientJNI.Status_UNKNOWN_DEVICE_ID_get();
  }

  public static int getUNKNOWN_SERVER_KEY() {
    return DravarenClientJNI.Status_UNKNOWN_SERVER_KEY_get();
  }

  public static int getCONNECTION_REFUSED() {
    return DravarenClientJNI.Status_CONNECTION_REFUSED_get();
  }

  public static int getINTERNAL_ERROR() {
    return DravarenClientJNI.Status_INTERNAL_ERROR_get();
  }

  /**
   * The new native object is owned by this wrapper (true), so delete() or the finalizer will free
   * it.
   */
  public Status(int errorCode) {
    this(DravarenClientJNI.new_Status(errorCode), true);
  }

  public boolean ok() {
    return DravarenClientJNI.Status_ok(swigCPtr, this);
  }

  public String getDescription() {
    return DravarenClientJNI.Status_getDescription(swigCPtr, this);
  }

  public String getName() {
    return DravarenClientJNI.Status_getName(swigCPtr, this);
  }

  public int getErrorCode() {
    return DravarenClientJNI.Status_getErrorCode(swigCPtr, this);
  }

}
