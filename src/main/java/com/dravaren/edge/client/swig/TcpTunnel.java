/*
 * Wraps a native TCP tunnel: open and close return owning FutureVoid objects, or null for address
 * 0, and delete() frees the tunnel once when owned.
 */
package com.dravaren.edge.client.swig;

public class TcpTunnel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TcpTunnel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TcpTunnel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_TcpTunnel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getLocalPort() throws DravarenException {
    return DravarenClientJNI.TcpTunnel_getLocalPort(swigCPtr, this);
  }

  /**
   * service and localPort are passed to native code unchanged; the caller learns the outcome by
   * waiting on, or attaching a callback to, the returned FutureVoid.
   */
  public FutureVoid open(String service, int localPort) throws DravarenException {
    long cPtr = DravarenClientJNI.TcpTunnel_open(swigCPtr, this, service, localPort);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public FutureVoid close() throws DravarenException {
    long cPtr = DravarenClientJNI.TcpTunnel_close(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

}
