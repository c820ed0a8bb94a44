/*
 * A working replacement of the shop's message centre: a real ActiveMQ broker with its STOMP transport on 127.0.0.1,
 * no persistence and no authentication (it takes any login, so also the one msgcentereg hands out), and the shop
 * server's Publisher joined to it: each push frame (server.md §1.4) is sent through the broker (JMS) to the store's queue,
 * which the app's PushService subscribes to over STOMP.
 */
package server;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.MessageProducer;
import jakarta.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.TransportConnector;

public class PushBroker implements ShopServer.Publisher {

	private static int count;
	private final BrokerService broker = new BrokerService();
	private Connection connection;
	private Session session;
	private int port;

	/** Starts the broker on 127.0.0.1:port (0 = a free port) and joins the shop server to it. */
	public static PushBroker start(ShopServer server, int port) throws Exception {
		PushBroker b = new PushBroker();
		b.broker.setBrokerName("push" + ++count);
		b.broker.setPersistent(false);
		b.broker.setUseJmx(false);
		b.broker.setUseShutdownHook(false);
		TransportConnector stomp = b.broker.addConnector("stomp://127.0.0.1:" + port);
		b.broker.start();
		b.broker.waitUntilStarted();
		b.port = stomp.getConnectUri().getPort();
		b.connection = new ActiveMQConnectionFactory(b.broker.getVmConnectorURI()).createConnection();
		b.connection.start();
		b.session = b.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		server.setBroker("127.0.0.1", b.port);
		server.publisher = b;
		return b;
	}

	/** The STOMP port. */
	public int port() {
		return port;
	}

	/** Sends the frame to the destination named in STOMP form ("/queue/x" or "/topic/x"). */
	@Override
	public synchronized void publish(String destination, String frame) {
		try {
			String name = destination.substring(destination.indexOf('/', 1) + 1);
			MessageProducer producer = session.createProducer(destination.startsWith("/topic/")
					? session.createTopic(name) : session.createQueue(name));
			producer.send(session.createTextMessage(frame));
			producer.close();
		} catch (JMSException e) {
			System.out.println("push broker: " + destination + " not sent: " + e);
		}
	}

	public void stop() throws Exception {
		connection.close();
		broker.stop();
		broker.waitUntilStopped();
	}
}
