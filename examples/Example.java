/*
 * Runs one session against the device named by the two arguments. A context makes a connection,
 * which gets both ids and a fresh private key and then connects. The session then does a CoAP PUT
 * and GET on /greeting, an echo over a stream and a TCP tunnel, and finally closes. Each step
 * waits on its future before the next step relies on it.
 */
import com.dravaren.edge.client.swig.*;

/** Connects to the device named by the arguments (product id, device id) and uses its parts. */
public class Example {
  public static void main(String[] args) throws Exception {
    Context context = Context.create();
    Connection connection = context.createConnection();
    connection.setProductId(args[0]);
    connection.setDeviceId(args[1]);
    connection.setPrivateKey(context.createPrivateKey());
    connection.connect().waitForResult();
    System.out.println("device fingerprint: " + connection.getDeviceFingerprint());

    Coap put = connection.createCoap("PUT", "/greeting");
    put.setRequestPayload(0, "hello".getBytes());
    put.execute().waitForResult();
    Coap get = connection.createCoap("GET", "/greeting");
    get.execute().waitForResult();
    System.out.println("GET /greeting: " + new String(get.getResponsePayload()));

    Stream stream = connection.createStream();
    stream.open(4000).waitForResult();
    stream.write("a line".getBytes());
    // readAll(6) resolves only once exactly six bytes have arrived, which is the length of "a
    // line".
    System.out.println("stream echoed: " + new String(stream.readAll(6).waitForResult()));

    TcpTunnel tunnel = connection.createTcpTunnel();
    tunnel.open("echo", 0).waitForResult();
    System.out.println("tunnel port: " + tunnel.getLocalPort());
    connection.close().waitForResult();
    System.out.println("closed");
  }
}
