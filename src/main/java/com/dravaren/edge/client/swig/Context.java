/*
 * Holds the native client context, which is the root object. create() makes it, and the
 * connections and mDNS resolvers made from it are separate owning wrappers. It also produces
 * private keys as strings for Connection.setPrivateKey, and it holds the logger and log level.
 */
package com.dravaren.edge.client.swig;

import java.math.BigInteger;

/**
 * Wraps the native client context, which makes connections, mDNS resolvers and private keys.
 */
public class Context {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Context(long cPtr, boolean cMemoryOwn) {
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
        DravarenClientJNI.delete_Context(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static Context create() {
    long cPtr = DravarenClientJNI.Context_create();
    return (cPtr == 0) ? null : new Context(cPtr, true);
  }

  public static String version() {
    return DravarenClientJNI.Context_version();
  }

  public Connection createConnection() {
    long cPtr = DravarenClientJNI.Context_createConnection(swigCPtr, this);
    return (cPtr == 0) ? null : new Connection(cPtr, true);
  }

  public MdnsResolver createMdnsResolver(String subtype) {
    long cPtr = DravarenClientJNI.Context_createMdnsResolver(swigCPtr, this, subtype);
    return (cPtr == 0) ? null : new MdnsResolver(cPtr, true);
  }

  /**
   * Passes the logger's native pointer (0 for null) together with the Java object, so log lines
   * reach an overriding log method.
   */
  public void setLogger(Logger logger) throws DravarenException {
    DravarenClientJNI.Context_setLogger(swigCPtr, this, Logger.getCPtr(logger), logger);
  }

  /**
   * Rejects unknown level names with INVALID_ARGUMENT; at "error", the info lines stop arriving.
   */
  public void setLogLevel(String level) throws DravarenException {
    DravarenClientJNI.Context_setLogLevel(swigCPtr, this, level);
  }

  public String createPrivateKey() {
    return DravarenClientJNI.Context_createPrivateKey(swigCPtr, this);
  }

  /**
   * Takes a BigInteger so that the full unsigned 64-bit range fits. The test passes 2^63, which is
   * one past Long.MAX_VALUE.
   */
  public void setAndroidWifiNetworkHandle(BigInteger handle) {
    DravarenClientJNI.Context_setAndroidWifiNetworkHandle(swigCPtr, this, handle);
  }

}
