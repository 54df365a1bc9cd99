/*
 * Exercises the bindings end to end. Each test builds connections from one Context, and the events
 * listener, loggers and future callbacks all append to the same seen list, so one assertion can
 * check order across all of them. JUnit makes a fresh instance per test method, so context, seen
 * and listener start empty each time. failure() turns an expected DravarenException into its
 * status name.
 */
package com.dravaren.edge.client.swig;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** The jobs of shared/jobs.md, through the stand-in and stubs/devices.json. */
class BindingsTest {
  final Context context = Context.create();
  final List<String> seen = new ArrayList<>();
  /**
   * Any code other than CONNECTED or CLOSED is recorded as CHANNEL_CHANGED.
   */
  final ConnectionEventsCallback listener = new ConnectionEventsCallback() {
    public void onEvent(int event) {
      seen.add(event == CONNECTED() ? "CONNECTED" : event == CLOSED() ? "CLOSED" : "CHANNEL_CHANGED");
    }
  };

  /**
   * Fails the test unless call throws a DravarenException, then returns the status name, for
   * example INVALID_STATE.
   */
  static String failure(Executable call) {
    return assertThrows(DravarenException.class, call).status().getName();
  }

  /**
   * Configured but not yet connected, with the shared listener attached.
   */
  Connection connection(String deviceId) throws Exception {
    Connection connection = context.createConnection();
    connection.setProductId("pr-demo");
    connection.setDeviceId(deviceId);
    connection.setPrivateKey(context.createPrivateKey());
    connection.addEventsListener(listener);
    return connection;
  }

  Connection connect() throws Exception {
    Connection connection = connection("de-lamp");
    connection.connect().waitForResult();
    return connection;
  }

  @Test
  void statusesAndErrors() {
    // BAD_RESPONSE is expected to read as name, description and ok false, while OK reads ok true.
    Status status = new Status(Status.getBAD_RESPONSE());
    assertEquals("BAD_RESPONSE bad response false true", status.getName() + " " + status.getDescription()
        + " " + status.ok() + " " + new Status(Status.getOK()).ok());
    // A code the native side does not know, such as 99, maps to UNKNOWN.
    assertEquals(Status.getUNKNOWN(), new Status(99).getErrorCode());
    // The exception message is the status description.
    assertEquals("not found", new DravarenException(new Status(Status.getNOT_FOUND())).getMessage());
    assertEquals("TIMEOUT", new DravarenException(Status.getTIMEOUT()).status().getName());
  }

  @Test
  void contextLoggingAndOptions() throws Exception {
    assertFalse(Context.version().isEmpty());
    // 2^63 does not fit a signed long, so this checks the BigInteger path.
    context.setAndroidWifiNetworkHandle(BigInteger.ONE.shiftLeft(63));
    Logger logger = new Logger() {
      public void log(LogMessage message) {
        seen.add(message.getSeverity() + " " + message.getMessage());
      }
    };
    context.setLogger(logger);
    connect();
    context.setLogLevel("error");
    connect();
    // The second connect logs nothing at level error, but its CONNECTED event is still recorded.
    assertEquals("[info connected to pr-demo de-lamp, CONNECTED, CONNECTED]", seen.toString());
    assertEquals("INVALID_ARGUMENT", failure(() -> context.setLogLevel("verbose")));

    Connection connection = context.createConnection();
    // INVALID_STATE here because no private key has been set yet.
    assertEquals("INVALID_STATE", failure(connection::getClientFingerprint));
    connection.setServerJwtToken("jwt");
    connection.setOptions("{\"DeviceId\": \"de-1\"}");
    // The token set earlier and the DeviceId from the JSON come back together as compact JSON.
    assertEquals("{\"DeviceId\":\"de-1\",\"ServerJwtToken\":\"jwt\"}", connection.getOptions());
    assertEquals("INVALID_ARGUMENT", failure(() -> connection.setOptions("[1]")));
    assertEquals("INVALID_ARGUMENT", failure(() -> connection.setPrivateKey("not a key")));
    connection.setPrivateKey(context.createPrivateKey());
    assertTrue(connection.getClientFingerprint().matches("[0-9a-f]{64}"));
  }

  @Test
  void futuresAndOwnership() throws Exception {
    Stream stream = connect().createStream();
    stream.open(1).waitForResult();
    // Nothing has been written yet, so this read stays pending and getResult cannot wait.
    FutureBuffer pending = stream.readSome(10);
    assertEquals("FUTURE_NOT_RESOLVED", failure(pending::getResult));
    FutureCallback callback = new FutureCallback() {
      public void run(Status status) {
        seen.add(status.getName());
      }
    };
    pending.callback(callback);
    stream.write("hi".getBytes()).callback(callback);
    // Writing "hi" resolves both futures, and by this point the callback has run for each, after
    // the CONNECTED from connect().
    assertEquals("[CONNECTED, OK, OK]", seen.toString());
    assertEquals("hi", new String(pending.getResult()));
    callback.swigReleaseOwnership();
    callback.swigTakeOwnership();
    callback.delete();
    // The second delete is a no-op because the first one zeroed the pointer.
    callback.delete();
  }

  @Test
  void connectionEventsAndCandidates() throws Exception {
    Connection missing = connection("de-none");
    // An unknown device fails with NO_CHANNELS, and the local channel records NOT_FOUND.
    assertEquals("NO_CHANNELS", failure(missing.connect()::waitForResult));
    assertEquals(Status.getNOT_FOUND(), missing.getLocalChannelErrorCode());
    Connection connection = connect();
    // A second connection to the same device adds another CONNECTED and must see the same
    // fingerprint.
    assertEquals(connect().getDeviceFingerprint(), connection.getDeviceFingerprint());
    assertEquals("{\"DeviceId\":\"de-lamp\",\"ProductId\":\"pr-demo\",\"Type\":0}", connection.getInfo());
    assertEquals("INVALID_STATE", failure(() -> connection.addDirectCandidate("::1", 1)));
    connection.enableDirectCandidates();
    connection.addDirectCandidate("::1", 1);
    connection.endOfDirectCandidates();
    // Type is 2 after the candidate round, where getInfo above showed 0.
    assertEquals(2, connection.getType());
    connection.close();
    assertEquals("NOT_CONNECTED", failure(connection::getDeviceFingerprint));
    connection.removeEventsListener(listener);
    connection.connect();
    // Two connects, the candidate round and the close were heard; the reconnect after removing the
    // listener was not.
    assertEquals("[CONNECTED, CONNECTED, CHANNEL_CHANGED, CLOSED]", seen.toString());
  }

  @Test
  void coapAndPasswordLogin() throws Exception {
    Connection connection = connect();
    Coap put = connection.createCoap("PUT", "/state");
    put.setRequestPayload(50, "on".getBytes());
    put.execute().waitForResult();
    Coap get = connection.createCoap("GET", "/state");
    // No response exists before execute.
    assertEquals("INVALID_STATE", failure(get::getResponseStatusCode));
    get.execute().waitForResult();
    assertEquals("205 50 on", get.getResponseStatusCode() + " " + get.getResponseContentFormat() + " "
        + new String(get.getResponsePayload()));
    connection.createCoap("DELETE", "/state").execute();
    get.execute();
    // Re-running the same GET after the DELETE replaces the earlier 205 response with 404.
    assertEquals(404, get.getResponseStatusCode());
    connection.passwordAuthenticate("admin", "open-sesame").waitForResult();
    assertEquals("UNAUTHORIZED", failure(connection.passwordAuthenticate("admin", "guess")::waitForResult));
    connection.close();
    // After close, even a request that already ran once fails with NOT_CONNECTED.
    assertEquals("NOT_CONNECTED", failure(get.execute()::waitForResult));
  }

  @Test
  void streamEchoesUntilClosedOrAborted() throws Exception {
    Stream stream = connect().createStream();
    assertEquals("INVALID_STATE", failure(() -> stream.readAll(1)));
    stream.open(4000).waitForResult();
    FutureBuffer all = stream.readAll(4);
    stream.write("ech".getBytes());
    stream.write("oes".getBytes());
    // readAll(4) spans both writes and takes "echo" from "echoes", leaving "es".
    assertEquals("echo", new String(all.waitForResult()));
    FutureBuffer more = stream.readAll(3);
    stream.close();
    // Only two of the three wanted bytes remain when the stream closes, so readAll fails with
    // END_OF_FILE, yet readSome below still returns the leftover "es".
    assertEquals("END_OF_FILE", failure(more::waitForResult));
    assertEquals("es", new String(stream.readSome(4).waitForResult()));
    Stream aborted = connect().createStream();
    aborted.open(4000);
    FutureBuffer pending = aborted.readSome(1);
    aborted.abort();
    // Aborting fails the pending read with ABORTED.
    assertEquals("ABORTED", failure(pending::waitForResult));
  }

  @Test
  void tunnelEchoesOnItsLocalPort() throws Exception {
    Connection connection = connect();
    TcpTunnel tunnel = connection.createTcpTunnel();
    // Port 0 lets the tunnel pick its own local port, which getLocalPort reports.
    tunnel.open("echo", 0).waitForResult();
    try (Socket socket = new Socket("127.0.0.1", tunnel.getLocalPort())) {
      socket.getOutputStream().write("ping".getBytes());
      byte[] back = new byte[4];
      new DataInputStream(socket.getInputStream()).readFully(back);
      assertEquals("ping", new String(back));
    }
    TcpTunnel taken = connection.createTcpTunnel();
    // A second tunnel on the same port gets PORT_IN_USE, and an unknown service gets NOT_FOUND.
    assertEquals("PORT_IN_USE", failure(taken.open("echo", tunnel.getLocalPort())::waitForResult));
    assertEquals("NOT_FOUND", failure(taken.open("ssh", 0)::waitForResult));
    tunnel.close();
    // After close, nothing listens on the port any more, so connecting throws.
    assertThrows(Exception.class, () -> new Socket("127.0.0.1", tunnel.getLocalPort()));
  }

  @Test
  void mdnsFindsDevicesUntilStopped() throws Exception {
    MdnsResolver resolver = context.createMdnsResolver("pr-demo");
    assertEquals("pr-demo-de-lamp", resolver.getResult().waitForResult().getServiceInstanceName());
    FutureMdnsResult next = resolver.getResult();
    new Thread(resolver::stop).start();
    // stop on another thread fails the already-pending future, and every later getResult fails
    // too.
    assertEquals("STOPPED", failure(next::waitForResult));
    assertEquals("STOPPED", failure(resolver.getResult()::waitForResult));
    MdnsResolver all = context.createMdnsResolver("");
    all.getResult();
    // The second result from this resolver is de-meter; it has already resolved, so the
    // non-waiting getResult succeeds.
    assertEquals("de-meter", all.getResult().getResult().getDeviceId());
  }
}
