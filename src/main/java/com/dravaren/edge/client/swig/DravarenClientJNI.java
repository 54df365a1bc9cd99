/*
 * Declares the static native entry points of the client library and loads that library when the
 * class initializes. Each wrapper class in the package stores the address of its native object as
 * a long and passes that address, together with itself, to one of these methods. Methods that
 * return long hand back a new native address for the caller to wrap. The static block must load
 * the library and run the module init before any native method is used. Three static callback
 * methods route calls from native code back into Java subclasses of Logger, FutureCallback and
 * ConnectionEventsCallback.
 */
package com.dravaren.edge.client.swig;

import java.math.BigInteger;

/**
 * Holds no state: every declared member is static, so the class only groups the bindings and the
 * callback entry points.
 */
public class DravarenClientJNI {
  /**
   * Each Status_*_get call asks the native library for the value of one status code, so the
   * numbers live only on the native side and Java code should compare against these getters rather
   * than literals.
   */
  public final static native int Status_OK_get();
  public final static native int Status_ABORTED_get();
  public final static native int Status_BAD_RESPONSE_get();
  public final static native int Status_CLOSED_get();
  public final static native int Status_DNS_get();
  public final static native int Status_END_OF_FILE_get();
  public final static native int Status_FORBIDDEN_get();
  public final static native int Status_FUTURE_NOT_RESOLVED_get();
  public final static native int Status_INVALID_ARGUMENT_get();
  public final static native int Status_INVALID_STATE_get();
  public final static native int Status_NOT_CONNECTED_get();
  public final static native int Status_NOT_FOUND_get();
  public final static native int Status_NOT_IMPLEMENTED_get();
  public final static native int Status_NO_CHANNELS_get();
  public final static native int Status_NO_DATA_get();
  public final static native int Status_OPERATION_IN_PROGRESS_get();
  public final static native int Status_PARSE_get();
  public final static native int Status_PORT_IN_USE_get();
  public final static native int Status_STOPPED_get();
  public final static native int Status_TIMEOUT_get();
  public final static native int Status_UNKNOWN_get();
  public final static native int Status_NONE_get();
  public final static native int Status_NOT_ATTACHED_get();
  public final static native int Status_TOKEN_REJECTED_get();
  public final static native int Status_COULD_BLOCK_get();
  public final static native int Status_UNAUTHORIZED_get();
  public final static native int Status_TOO_MANY_REQUESTS_get();
  public final static native int Status_UNKNOWN_PRODUCT_ID_get();
  public final static native int Status_UNKNOWN_DEVICE_ID_get();
  public final static native int Status_UNKNOWN_SERVER_KEY_get();
  public final static native int Status_CONNECTION_REFUSED_get();
  public final static native int Status_INTERNAL_ERROR_get();
  /**
   * Allocates a native status from an error code and returns its address; Status(int) wraps it as
   * owner, so its delete() frees it.
   */
  public final static native long new_Status(int jarg1);
  /**
   * Methods taking (long, wrapper) receive the native address plus the Java wrapper; passing the
   * wrapper keeps it reachable for the whole call, so its finalizer cannot free the address while
   * native code still uses it.
   */
  public final static native boolean Status_ok(long jarg1, Status jarg1_);
  public final static native String Status_getDescription(long jarg1, Status jarg1_);
  public final static native String Status_getName(long jarg1, Status jarg1_);
  public final static native int Status_getErrorCode(long jarg1, Status jarg1_);
  /**
   * Frees the native status at that address; the wrapper calls it at most once, and only while it
   * owns the object.
   */
  public final static native void delete_Status(long jarg1);
  /**
   * The __SWIG_0 and __SWIG_1 suffixes tell the two native constructors apart: one takes an
   * existing status, the other an error code.
   */
  public final static native long new_DravarenException__SWIG_0(long jarg1, Status jarg1_);
  public final static native long new_DravarenException__SWIG_1(int jarg1);
  public final static native String DravarenException_what(long jarg1, DravarenException jarg1_);
  /**
   * Returns the address of a status object; DravarenException.status() wraps it as owner, so each
   * call's result is freed by its own wrapper.
   */
  public final static native long DravarenException_status(long jarg1, DravarenException jarg1_);
  public final static native void delete_DravarenException(long jarg1);
  /**
   * LogMessage has only deletion and getters here; its objects reach Java through the logger
   * callback further down, not through a constructor binding.
   */
  public final static native void delete_LogMessage(long jarg1);
  public final static native String LogMessage_getMessage(long jarg1, LogMessage jarg1_);
  public final static native String LogMessage_getSeverity(long jarg1, LogMessage jarg1_);
  public final static native void delete_Logger(long jarg1);
  public final static native void Logger_log(long jarg1, Logger jarg1_, long jarg2, LogMessage jarg2_);
  public final static native long new_Logger();
  /**
   * Ties a Java callback object to its native counterpart at cptr; mem_own states whether the Java
   * side owns that native object, and weak_global whether the native side refers to obj weakly.
   */
  public final static native void Logger_director_connect(Logger obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release moves ownership of the native object between the Java wrapper and native code
   * after creation.
   */
  public final static native void Logger_change_ownership(Logger obj, long cptr, boolean take_or_release);
  public final static native void delete_FutureCallback(long jarg1);
  public final static native void FutureCallback_run(long jarg1, FutureCallback jarg1_, long jarg2, Status jarg2_);
  public final static native long new_FutureCallback();
  public final static native void FutureCallback_director_connect(FutureCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void FutureCallback_change_ownership(FutureCallback obj, long cptr, boolean take_or_release);
  public final static native void delete_Future(long jarg1);
  public final static native void Future_callback(long jarg1, Future jarg1_, long jarg2, FutureCallback jarg2_);
  public final static native void delete_FutureVoid(long jarg1);
  /**
   * Native methods that declare DravarenException report failure by throwing it from native code;
   * a void future carries no value, so success is a normal return.
   */
  public final static native void FutureVoid_waitForResult(long jarg1, FutureVoid jarg1_) throws DravarenException;
  public final static native void FutureVoid_getResult(long jarg1, FutureVoid jarg1_) throws DravarenException;
  public final static native void delete_FutureBuffer(long jarg1);
  /**
   * Buffer results cross as Java byte arrays, so they need no wrapper and no delete call.
   */
  public final static native byte[] FutureBuffer_waitForResult(long jarg1, FutureBuffer jarg1_) throws DravarenException;
  public final static native byte[] FutureBuffer_getResult(long jarg1, FutureBuffer jarg1_) throws DravarenException;
  public final static native void delete_MdnsResult(long jarg1);
  public final static native String MdnsResult_getDeviceId(long jarg1, MdnsResult jarg1_);
  public final static native String MdnsResult_getProductId(long jarg1, MdnsResult jarg1_);
  public final static native String MdnsResult_getServiceInstanceName(long jarg1, MdnsResult jarg1_);
  public final static native String MdnsResult_getTxtItems(long jarg1, MdnsResult jarg1_);
  public final static native int MdnsResult_getAction(long jarg1, MdnsResult jarg1_);
  public final static native void delete_FutureMdnsResult(long jarg1);
  /**
   * MDNS results come back as a native address, which the caller wraps as MdnsResult;
   * delete_MdnsResult frees it.
   */
  public final static native long FutureMdnsResult_waitForResult(long jarg1, FutureMdnsResult jarg1_) throws DravarenException;
  public final static native long FutureMdnsResult_getResult(long jarg1, FutureMdnsResult jarg1_) throws DravarenException;
  public final static native void delete_MdnsResolver(long jarg1);
  public final static native long MdnsResolver_getResult(long jarg1, MdnsResolver jarg1_);
  public final static native void MdnsResolver_stop(long jarg1, MdnsResolver jarg1_);
  public final static native void delete_Coap(long jarg1);
  public final static native void Coap_setRequestPayload(long jarg1, Coap jarg1_, int jarg2, byte[] jarg3) throws DravarenException;
  public final static native long Coap_execute(long jarg1, Coap jarg1_);
  public final static native int Coap_getResponseStatusCode(long jarg1, Coap jarg1_) throws DravarenException;
  public final static native int Coap_getResponseContentFormat(long jarg1, Coap jarg1_) throws DravarenException;
  public final static native byte[] Coap_getResponsePayload(long jarg1, Coap jarg1_) throws DravarenException;
  public final static native void delete_Stream(long jarg1);
  /**
   * Stream operations return the address of a new future; the Stream wrapper turns 0 into null and
   * wraps any other address as owner.
   */
  public final static native long Stream_open(long jarg1, Stream jarg1_, long jarg2) throws DravarenException;
  public final static native long Stream_readAll(long jarg1, Stream jarg1_, long jarg2) throws DravarenException;
  public final static native long Stream_readSome(long jarg1, Stream jarg1_, long jarg2) throws DravarenException;
  /**
   * write passes the buffer as a Java byte array and, unlike the other stream calls, declares no
   * DravarenException.
   */
  public final static native long Stream_write(long jarg1, Stream jarg1_, byte[] jarg2);
  public final static native long Stream_close(long jarg1, Stream jarg1_) throws DravarenException;
  public final static native void Stream_abort(long jarg1, Stream jarg1_);
  public final static native void delete_TcpTunnel(long jarg1);
  public final static native int TcpTunnel_getLocalPort(long jarg1, TcpTunnel jarg1_) throws DravarenException;
  public final static native long TcpTunnel_open(long jarg1, TcpTunnel jarg1_, String jarg2, int jarg3) throws DravarenException;
  public final static native long TcpTunnel_close(long jarg1, TcpTunnel jarg1_) throws DravarenException;
  /**
   * The three event codes are read from native constants, like the status codes, and reach onEvent
   * as plain ints.
   */
  public final static native int ConnectionEventsCallback_CLOSED();
  public final static native int ConnectionEventsCallback_CONNECTED();
  public final static native int ConnectionEventsCallback_CHANNEL_CHANGED();
  public final static native void delete_ConnectionEventsCallback(long jarg1);
  public final static native void ConnectionEventsCallback_onEvent(long jarg1, ConnectionEventsCallback jarg1_, int jarg2);
  /**
   * The explicit variant calls the base-class onEvent directly instead of dispatching virtually to
   * a connected Java subclass.
   */
  public final static native void ConnectionEventsCallback_onEventSwigExplicitConnectionEventsCallback(long jarg1, ConnectionEventsCallback jarg1_, int jarg2);
  public final static native long new_ConnectionEventsCallback();
  public final static native void ConnectionEventsCallback_director_connect(ConnectionEventsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ConnectionEventsCallback_change_ownership(ConnectionEventsCallback obj, long cptr, boolean take_or_release);
  public final static native void delete_Connection(long jarg1);
  /**
   * Each setter passes a Java string straight to native code; setters that declare
   * DravarenException report a rejected value by throwing.
   */
  public final static native void Connection_setProductId(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setDeviceId(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setApplicationName(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setApplicationVersion(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setServerUrl(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setServerKey(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setServerJwtToken(long jarg1, Connection jarg1_, String jarg2);
  public final static native void Connection_setServerConnectToken(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setPrivateKey(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native void Connection_setOptions(long jarg1, Connection jarg1_, String jarg2) throws DravarenException;
  public final static native String Connection_getOptions(long jarg1, Connection jarg1_) throws DravarenException;
  public final static native String Connection_getDeviceFingerprint(long jarg1, Connection jarg1_) throws DravarenException;
  public final static native String Connection_getClientFingerprint(long jarg1, Connection jarg1_) throws DravarenException;
  public final static native int Connection_getType(long jarg1, Connection jarg1_) throws DravarenException;
  public final static native String Connection_getInfo(long jarg1, Connection jarg1_) throws DravarenException;
  public final static native int Connection_getLocalChannelErrorCode(long jarg1, Connection jarg1_);
  public final static native int Connection_getRemoteChannelErrorCode(long jarg1, Connection jarg1_);
  public final static native int Connection_getDirectCandidatesChannelErrorCode(long jarg1, Connection jarg1_);
  public final static native void Connection_enableDirectCandidates(long jarg1, Connection jarg1_) throws DravarenException;
  public final static native void Connection_addDirectCandidate(long jarg1, Connection jarg1_, String jarg2, int jarg3) throws DravarenException;
  public final static native void Connection_endOfDirectCandidates(long jarg1, Connection jarg1_) throws DravarenException;
  public final static native void Connection_addEventsListener(long jarg1, Connection jarg1_, long jarg2, ConnectionEventsCallback jarg2_);
  public final static native void Connection_removeEventsListener(long jarg1, Connection jarg1_, long jarg2, ConnectionEventsCallback jarg2_);
  /**
   * connect, createStream, close, createCoap, createTcpTunnel and passwordAuthenticate return raw
   * addresses and declare no exception; each wrapper decides ownership when it wraps the result.
   */
  public final static native long Connection_connect(long jarg1, Connection jarg1_);
  public final static native long Connection_createStream(long jarg1, Connection jarg1_);
  public final static native long Connection_close(long jarg1, Connection jarg1_);
  public final static native long Connection_createCoap(long jarg1, Connection jarg1_, String jarg2, String jarg3);
  public final static native long Connection_createTcpTunnel(long jarg1, Connection jarg1_);
  public final static native long Connection_passwordAuthenticate(long jarg1, Connection jarg1_, String jarg2, String jarg3);
  /**
   * Context_create and Context_version take no instance address, unlike the other Context calls.
   */
  public final static native long Context_create();
  public final static native void delete_Context(long jarg1);
  public final static native long Context_createConnection(long jarg1, Context jarg1_);
  public final static native long Context_createMdnsResolver(long jarg1, Context jarg1_, String jarg2);
  public final static native void Context_setLogger(long jarg1, Context jarg1_, long jarg2, Logger jarg2_) throws DravarenException;
  public final static native void Context_setLogLevel(long jarg1, Context jarg1_, String jarg2) throws DravarenException;
  public final static native String Context_createPrivateKey(long jarg1, Context jarg1_);
  public final static native String Context_version();
  /**
   * BigInteger lets the network handle use the full unsigned 64-bit range, which a signed long
   * cannot hold.
   */
  public final static native void Context_setAndroidWifiNetworkHandle(long jarg1, Context jarg1_, BigInteger jarg2);
  /**
   * These calls convert the address of a FutureVoid, FutureBuffer or FutureMdnsResult smart
   * pointer into the address of its base Future smart pointer, so methods taking a Future, such as
   * Future_callback, can accept it.
   */
  public final static native long FutureVoid_SWIGSmartPtrUpcast(long jarg1);
  public final static native long FutureBuffer_SWIGSmartPtrUpcast(long jarg1);
  public final static native long FutureMdnsResult_SWIGSmartPtrUpcast(long jarg1);

  /**
   * Native code calls this when a Java logger's native counterpart logs; the message is wrapped as
   * owner, so the wrapper's delete() or finalizer frees the native message.
   */
  public static void SwigDirector_Logger_log(Logger jself, long message) {
    jself.log(new LogMessage(message, true));
  }

  /**
   * Same pattern for future callbacks: the status address becomes an owning Status before run is
   * called on the Java subclass.
   */
  public static void SwigDirector_FutureCallback_run(FutureCallback jself, long status) {
    jself.run(new Status(status, true));
  }

  /**
   * The event code passes through unchanged, so no native object is created or freed here.
   */
  public static void SwigDirector_ConnectionEventsCallback_onEvent(ConnectionEventsCallback jself, int event) {
    jself.onEvent(event);
  }

  /**
   * This method is itself native, so it can only run after loadLibrary succeeds; the static block
   * calls it once, when the class initializes.
   */
  private final static native void swig_module_init();

  static {
    // Loading runs once, when the class initializes; if the library is missing, the process prints
    // the error and exits with status 1 instead of throwing.
    try {
      // The name maps to a platform file, e.g. libdravaren_client_jni.so on Linux and Android or
      // dravaren_client_jni.dll on Windows.
      System.loadLibrary("dravaren_client_jni");
    } catch (UnsatisfiedLinkError e) {
      System.err.println("Native code library failed to load. \n" + e);
      System.exit(1);
    }
    swig_module_init();
  }
}
