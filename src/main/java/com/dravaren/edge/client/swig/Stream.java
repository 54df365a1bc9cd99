/*
 * Wraps a native stream. Each operation that returns a future gives back a new owning FutureVoid
 * or FutureBuffer, or null when native code returns address 0. delete() frees the stream itself.
 */
package com.dravaren.edge.client.swig;

public class Stream {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Stream(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Stream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Changes whether delete() frees the native stream; passing false leaves freeing to native code.
   */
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
        DravarenClientJNI.delete_Stream(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FutureVoid open(long port) throws DravarenException {
    long cPtr = DravarenClientJNI.Stream_open(swigCPtr, this, port);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public FutureBuffer readAll(long n) throws DravarenException {
    long cPtr = DravarenClientJNI.Stream_readAll(swigCPtr, this, n);
    return (cPtr == 0) ? null : new FutureBuffer(cPtr, true);
  }

  /**
   * Both reads return a FutureBuffer, whose result arrives as a Java byte array.
   */
  public FutureBuffer readSome(long max) throws DravarenException {
    long cPtr = DravarenClientJNI.Stream_readSome(swigCPtr, this, max);
    return (cPtr == 0) ? null : new FutureBuffer(cPtr, true);
  }

  public FutureVoid write(byte[] buffer) {
    long cPtr = DravarenClientJNI.Stream_write(swigCPtr, this, buffer);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  public FutureVoid close() throws DravarenException {
    long cPtr = DravarenClientJNI.Stream_close(swigCPtr, this);
    return (cPtr == 0) ? null : new FutureVoid(cPtr, true);
  }

  /**
   * abort returns no future and declares no exception, so the caller has nothing to wait on.
   */
  public void abort() {
    DravarenClientJNI.Stream_abort(swigCPtr, this);
  }

}
