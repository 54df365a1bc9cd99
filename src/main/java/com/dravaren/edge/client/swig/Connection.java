/*
 * Holds one native connection and forwards each call through its pointer. It is configured first
 * with product and device ids, a private key, server settings or a JSON options object. connect()
 * then returns a future that must resolve before device calls such as getDeviceFingerprint or
 * createCoap are used. The CoAP requests, streams and tunnels it creates are separate owning
 * wrappers. Registered listeners hear of connects, channel changes and closes.
 */
package com.dravaren.edge.client.swig;

/**
 * Wraps a native connection to one device. Calls that reach the device return owning futures.
 */
public class Connection {
  /**
   * Native address; it is 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Whether delete frees the native connection; when false, delete only forgets the pointer.
   */
  private transient boolean swigCMemOwn;

  protected Connection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call does nothing, because the first call zeroes swigCPtr. finalize also routes here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_Connection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setProductId(String productId) throws DravarenException {
    DravarenClientJNI.Connection_setProductId(swigCPtr, this, productId);
  }

  public void setDeviceId(String deviceId) throws DravarenException {
    DravarenClientJNI.Connection_setDeviceId(swigCPtr, this, deviceId);
  }

  public void setApplicationName(String name) throws DravarenException {
    DravarenClientJNI.Connection_setApplicationName(swigCPtr, this, name);
  }

  public void setApplicationVersion(String version) throws DravarenException {
    DravarenClientJNI.Connection_setApplicationVersion(swigCPtr, this, version);
  }

  public void setServerUrl(String url) throws DravarenException {
    DravarenClientJNI.Connection_setServerUrl(swigCPtr, this, url);
  }

  public void setServerKey(String key) throws DravarenException {
    DravarenClientJNI.Connection_setServerKey(swigCPtr, this, key);
  }

  public void setServerJwtToken(String token) {
    DravarenClientJNI.Connection_setServerJwtToken(swigCPtr, this, token);
  }

  public void setServerConnectToken(String token) throws DravarenException {
    DravarenClientJNI.Connection_setServerConnectToken(swigCPtr, this, token);
  }

  public void setPrivateKey(String key) throws DravarenException {
    DravarenClientJNI.Connection_setPrivateKey(swigCPtr, this, key);
  }

  /**
   * Takes a JSON object; anything else, such as [1], fails with INVALID_ARGUMENT. Keys set here
   * merge with values given through the single setters, and getOptions returns both in compact
   * JSON.
   */
  public void setOptions(String json) throws DravarenException {
    DravarenClientJNI.Connection_setOptions(swigCPtr, this, json);
  }

  public String getOptions() throws DravarenException {
    return DravarenClientJNI.Connection_getOptions(swigCPtr, this);
  }

  /**
   * Only works on a connected connection; after close it throws NOT_CONNECTED.
   */
  public String getDeviceFingerprint() throws DravarenException {
    return DravarenClientJNI.Connection_getDeviceFingerprint(swigCPtr, this);
  }

  /**
   * Throws INVALID_STATE until a private key has been set; after that it returns 64 lowercase hex
   * digits.
   */
  public String getClientFingerprint() throws DravarenException {
    return DravarenClientJNI.Connection_getClientFingerprint(swigCPtr, this);
  }

  public int getType() throws DravarenException {
    return DravarenClientJNI.Connection_getType(swigCPtr, this);
  }

  public String getInfo() throws DravarenException {
    return DravarenClientJNI.Connection_getInfo(swigCPtr, this);
  }

  /**
   * After a failed connect, these report why each channel failed as a status code, for example
   * NOT_FOUND for an unknown device.
   */
  public int getLocalChannelErrorCode() {
    return DravarenClientJNI.Connection_getLocalChannelErrorCode(swigCPtr, this);
  }

  public int getRemoteChannelErrorCode() {
    return DravarenClientJNI.Connection_getRemoteChannelErrorCode(swigCPtr, this);
  }

  public int getDirectCandidatesChannelErrorCode() {
    return DravarenClientJNI.Connection_getDirectCandidatesChannelErrorCode(swigCPtr, this);
  }

  /**
   * Direct candidates must come in this order: enable, then any number of addDirectCandidate
   * calls, then endOfDirectCandidates. Adding a candidate before enabling fails with
   * INVALID_STATE.
   */
  public void enableDirectCandidates() throws DravarenException {
    DravarenClientJNI.Connection_enableDirectCandidates(swigCPtr, this);
  }

  public void addDirectCandidate(String host, int port) throws DravarenException {
    DravarenClientJNI.Connection_addDirectCandidate(swigCPtr, this, host, port);
  }

  public void endOfDirectCandidates() throws DravarenException {
    DravarenClientJNI.Connection_endOfDirectCandidates(swigCPtr, this);
  }

  /**
   * Passes the listener's native pointer (0 for null) together with the Java object, so native
   * events reach an overriding onEvent.
   */
  public void addEventsListener(ConnectionEventsCallback listener) {
    DravarenClientJNI.Connection_addEventsListener(swigCPtr, this, ConnectionEventsCallback.getCPtr(listener), listener);
  }

  public void removeEventsListener(ConnectionEventsCallback listener) {
    DravarenClientJNI.Connection_removeEventsListener(swigCPtr, this, ConnectionEventsCallback.getCPtr(listener), listener);
  }

  /**
   * Returns an owning future, or null when the native call yields no object. Its waitForResult
   * throws the failure status, for example NO_CHANNELS for an unreachable device.
   */
  public FutureVoid connect() {
    long cPtr = DravarenClientJNI.Connection_connect(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public Stream createStream() {
    long cPtr = DravarenClientJNI.Connection_createStream(swigCPtr, this);
    return (cPtr == 0) ? null : new Stream(cPtr, true);
  }

  /**
   * In the shown tests, a call made right after close() already fails with NOT_CONNECTED, even
   * though this future was not awaited.
   */
  public FutureVoid close() {
    long cPtr = DravarenClientJNI.Connection_close(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  /**
   * Each created object wraps its own native object with ownership, so deleting it frees only that
   * object. The result is null when the native side returns none.
   */
  public Coap createCoap(String method, String path) {
    long cPtr = DravarenClientJNI.Connection_createCoap(swigCPtr, this, method, path);
    return (cPtr == 0) ? null : new Coap(cPtr, true);
  }

  public TcpTunnel createTcpTunnel() {
    long cPtr = DravarenClientJNI.Connection_createTcpTunnel(swigCPtr, this);
    return (cPtr == 0) ? null : new TcpTunnel(cPtr, true);
  }

  /**
   * The future fails with UNAUTHORIZED when the password is rejected.
   */
  public FutureVoid passwordAuthenticate(String username, String password) {
    long cPtr = DravarenClientJNI.Connection_passwordAuthenticate(swigCPtr, this, username, password);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

}
