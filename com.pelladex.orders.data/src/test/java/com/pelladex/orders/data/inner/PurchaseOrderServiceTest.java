/*
 * Runs PurchaseOrderService against a real PostgreSQL database. createDatabase recreates the
 * database once for the class, loads the schema and the program script, and wires the service with
 * a real DBManager and an event broker that records each send. fill runs fixture.sql and clears
 * the recorded events before every test. Tests read orders through the service and check its
 * writes with plain SQL.
 */
package com.pelladex.orders.data.inner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelladex.common.db.DBManager;
import com.pelladex.orders.data.EventsConstants;
import com.pelladex.orders.data.model.OrderDetail;
import com.pelladex.orders.data.model.OrderTmp;
import com.pelladex.orders.data.model.OrderType;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.osgi.service.event.EventHandler;

/**
 * The service wired as the program wires it, against a fresh database named by DB2.url (the
 * pom's surefire settings): schema, XJOF002 stand-in and fixture.sql.
 */
class PurchaseOrderServiceTest {

	/**
	 * This is the same property DBManager reads for its URL, so the test's own connections and the
	 * service use the same database. When the property is unset, URL is null and createDatabase
	 * fails.
	 */
	static final String URL = System.getProperty("DB2.url");
	/**
	 * A single instance is shared by all tests and wired once in createDatabase.
	 */
	static final PurchaseOrderService service = new PurchaseOrderService();
	/**
	 * Each send appends two entries, the topic followed by the data.
	 */
	static final List<Object> sent = new ArrayList<>();

	@BeforeAll
	static void createDatabase() throws Exception {
		// The name is the text after the last slash, so ".../orders_test" gives "orders_test".
		String name = URL.substring(URL.lastIndexOf('/') + 1);
		// A connected database cannot be dropped, so this runs on the server's postgres database;
		// "with (force)" ends any other sessions still open on the target.
		sql(URL.replace("/" + name, "/postgres"), "drop database if exists " + name + " with (force); create database " + name);
		// The schema and the script are joined with ";" so that a single execute runs both.
		sql(URL, Files.readString(Path.of("src/main/resources/db/schema.sql")) + ";"
				+ Files.readString(Path.of("../stubs/xjof002.sql")));
		// DBManager reads DB2.user and DB2.password as well, so those properties must be valid for
		// this database too.
		service.dbService = new DBManager();
		service.broker = new IEventBroker() {
			public boolean send(String topic, Object data) {
				// List.add returns true, so send records the topic and then the data and returns
				// true.
				return sent.add(topic) && sent.add(data);
			}
			// The other broker methods do nothing and return false; the tests only inspect send.
			public boolean post(String topic, Object data) {
				return false;
			}
			public boolean subscribe(String topic, EventHandler eventHandler) {
				return false;
			}
			public boolean subscribe(String topic, String filter, EventHandler eventHandler, boolean headers) {
				return false;
			}
			public boolean unsubscribe(EventHandler eventHandler) {
				return false;
			}
		};
	}

	@BeforeEach
	void fill() throws Exception {
		// Runs fixture.sql before every test, so each test reads the fixture's data and not the
		// writes of earlier tests.
		sql(URL, Files.readString(Path.of("src/test/resources/fixture.sql")));
		sent.clear();
	}

	static void sql(String url, String sql) throws SQLException {
		// Connects as user postgres with an empty password, separately from the DB2 settings.
		try (Connection con = DriverManager.getConnection(url, "postgres", ""); Statement st = con.createStatement()) {
			st.execute(sql);
		}
	}

	/**
	 * Returns the first column of the first row as text.
	 */
	static String value(String sql) throws SQLException {
		try (Connection con = DriverManager.getConnection(URL, "postgres", "");
				ResultSet rs = con.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getString(1);
		}
	}

	/**
	 * Reloads all F orders through the service on every call and picks one by order number and row
	 * progressive; get throws when none matches.
	 */
	static OrderTmp row(int number, int prg) {
		return service.getOrders(OrderType.F).stream()
				.filter(o -> o.getNumber() == number && o.getSource().getId().getPrg() == prg).findFirst().get();
	}

	@Test
	void getOrders() {
		OrderTmp o = row(2, 1);
		assertEquals("00102 Due 2026 C-2 5.00 2026-04-01 head", o.getAccountCode() + " " + o.getAccountDescription()
				+ " " + o.getYear() + " " + o.getDetailRef() + " " + o.getToConsign() + " " + o.getDueDate() + " "
				+ o.getHeadDescription());
	}

	// order/row:traveling goods:supplier code; orders 3 to 7 are left out (see fixture.sql)
	@Test
	void getOrdersKeepsLiveRowsOfTypeWithCodesAndTravelingGoodsByDate() {
		// Each row renders as number/prg:traveling:supplier. stripTrailingZeros turns 5.00 into 5
		// and 0.00 into 0, and sorting makes the result independent of query order.
		assertEquals("1/1:5: 1/2:10: 1/3:15: 1/4:0:SUP-ART2 2/1:0:", service.getOrders(OrderType.F).stream()
				.map(o -> o.getNumber() + "/" + o.getSource().getId().getPrg() + ":"
						+ o.getTravelingGoods().stripTrailingZeros().toPlainString() + ":" + o.getSupplCode())
				.sorted().collect(Collectors.joining(" ")));
	}

	@Test
	void updateOrderWritesRowAndHeader() throws SQLException {
		OrderTmp o = row(2, 1);
		o.setDetailRef("CONTRATTO-2026-0042");
		o.setDueDate(LocalDate.of(2026, 5, 4));
		o.setHeadDescription("new head");
		service.updateOrder(o);
		// The 19-character reference is stored split across two columns, the first 15 characters
		// in orfcli and the rest in orfcl1. The due date is stored as 260504, and the head
		// description lands in ordin03f.oimbal.
		assertEquals("CONTRATTO-2026-|0042|260504|new head", value("select orfcli || '|' || orfcl1 || '|' || odatcd"
				+ " || '|' || oimbal from ordin07f join ordin03f using (otipor, oanno, onumor) where onumor = 2"));
	}

	@Test
	void refreshOrderRestoresStoredValues() {
		OrderTmp o = row(2, 1);
		o.setDueDate(null);
		o.setHeadDescription("unsaved");
		// The unsaved null date and head text are replaced by the stored 2026-04-01 and "head".
		service.refreshOrder(o);
		assertEquals("2026-04-01 head", o.getDueDate() + " " + o.getHeadDescription());
	}

	@Test
	void changeQty() throws SQLException {
		OrderDetail d = row(2, 1).getSource();
		service.changeQty(d, new BigDecimal("12.5"));
		// 12.5 reads back as "12.50" because the column keeps two decimals.
		assertEquals("12.50", value("select oqtord from ordin07f where onumor = 2"));
		// Exactly one send is expected, with the updated topic and the same detail instance.
		assertEquals(List.of(EventsConstants.TOPIC_ORDERS_UPDATED, d), sent);
	}

	@Test
	void forceClosed() throws SQLException {
		OrderDetail d = row(2, 1).getSource();
		service.forceClosed(d);
		// The forced close is stored as "S", the true value of the yes/no encoding.
		assertEquals("S", value("select osalsn from ordin07f where onumor = 2"));
		assertEquals(List.of(EventsConstants.TOPIC_ORDERS_UPDATED, d), sent);
	}

	@Test
	void splitRow() throws SQLException {
		OrderDetail d = row(2, 1).getSource();
		service.splitRow(d, new BigDecimal("3"), LocalDate.of(2026, 6, 30));
		// Row 1 ends with 5.00 ordered, 3.00 consigned and due date 260401. The new row 2 carries
		// the split 3.00 with nothing consigned, odatcd 0, the new date 260630 in odatcs, and the
		// listed item, price and reference columns.
		assertEquals("1 5.00 3.00 260401 0 | 2 3.00 0.00 0 260630 ART1 art 1 7.25 10.00 C-2 3 102",
				value("select string_agg(concat_ws(' ', oprog, oqtord, oqtcon, odatcd, odatcs, case when oprog = 2 then"
						+ " concat_ws(' ', ocdart, odesar, oprezz, opers1, orfcli, otprig, ocodcl) end), ' | '"
						+ " order by oprog) from ordin07f where onumor = 2"));
		assertEquals(List.of(EventsConstants.TOPIC_ORDERS_UPDATED, d), sent);
	}
}
