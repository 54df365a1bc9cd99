/*
 * Lets Java code receive connection events. The public constructor creates a native callback and
 * links it to this object, so native events arrive at an overriding onEvent.
 * Connection.addEventsListener registers it. The ownership methods decide whether this wrapper or
 * the native side frees the native object.
 */
package com.dravaren.edge.client.swig;

/**
 * Receives a connection's events: subclass it and override onEvent. The event codes are read from
 * the native library.
 */
public class ConnectionEventsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConnectionEventsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConnectionEventsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DravarenClientJNI.delete_ConnectionEventsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so delete only drops the pointer and does not free the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DravarenClientJNI.ConnectionEventsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DravarenClientJNI.ConnectionEventsCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * Event codes are fetched from the native side on each call rather than held as Java constants,
   * so onEvent overrides compare against these methods.
   */
  public static int CLOSED() {
    return DravarenClientJNI.ConnectionEventsCallback_CLOSED();
  }

  public static int CONNECTED() {
    return DravarenClientJNI.ConnectionEventsCallback_CONNECTED();
  }

  public static int CHANNEL_CHANGED() {
    return DravarenClientJNI.ConnectionEventsCallback_CHANNEL_CHANGED();
  }

  public void onEvent(int event) {
    // An exact base instance runs the native handler. A subclass that calls super.onEvent takes
    // the explicit variant, which runs the base behaviour instead of dispatching back into the
    // override.
    if (getClass() == ConnectionEventsCallback.class) {
      DravarenClientJNI.ConnectionEventsCallback_onEvent(swigCPtr, this, event);
    } else {
      DravarenClientJNI.ConnectionEventsCallback_onEventSwigExplicitConnectionEventsCallback(swigCPtr, this, event);
    }
  }

  public ConnectionEventsCallback() {
    this(DravarenClientJNI.new_ConnectionEventsCallback(), true);
    DravarenClientJNI.ConnectionEventsCallback_director_connect(this, swigCPtr, true, true);
  }

}
