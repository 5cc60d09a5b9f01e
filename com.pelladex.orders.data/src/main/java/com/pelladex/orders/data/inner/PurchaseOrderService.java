/*
 * Reads purchase order rows from the database and joins each one with its header, its supplier
 * item code and its share of traveling goods. It changes rows by calling a database program with
 * fixed-width text parameters. Every method opens its own entity manager and closes it before
 * returning, so any entities handed back are detached. getOrders loads four query results, spreads
 * traveling goods across rows, and then builds one OrderTmp per row that has a header. The three
 * write methods build the same row key and send an update event after the commit.
 */
package com.pelladex.orders.data.inner;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;
import com.pelladex.common.utils.DateHelper;
import com.pelladex.orders.data.EventsConstants;
import com.pelladex.orders.data.IPurchaseOrderService;
import com.pelladex.orders.data.model.CodeMapping;
import com.pelladex.orders.data.model.OrderDetail;
import com.pelladex.orders.data.model.OrderHeader;
import com.pelladex.orders.data.model.OrderPK;
import com.pelladex.orders.data.model.OrderTmp;
import com.pelladex.orders.data.model.OrderType;
import com.pelladex.orders.data.model.TravelingGoodsMapping;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = IPurchaseOrderService.class, property = { "osgi.command.scope=test",
		"osgi.command.function=orderServiceMgr" })
public class PurchaseOrderService implements IPurchaseOrderService {

	// Supplies every entity manager and runs the program calls; it is bound before activation.
	@Reference
	IDBManager dbService;

	// Announces each change made by the write methods once it has committed.
	@Reference
	protected IEventBroker broker;

	// DecimalFormat is not thread-safe, so each thread gets its own copy. The zero patterns
	// left-pad, so 7 becomes "07" and 123 becomes "00123" under the five-digit pattern.
	private ThreadLocal<NumberFormat> yearFormatter = ThreadLocal.withInitial(() -> new DecimalFormat("00"));
	private ThreadLocal<NumberFormat> nbrFormatter = ThreadLocal.withInitial(() -> new DecimalFormat("00000"));
	private ThreadLocal<NumberFormat> dateFormatter = ThreadLocal.withInitial(() -> new DecimalFormat("000000"));
	// Quantities are sent as hundredths with no decimals, rounded half-even: 12.345 becomes
	// 1234.5, which prints as "000001234".
	private ThreadLocal<NumberFormat> qtyFormatter = ThreadLocal.withInitial(() -> new DecimalFormat("000000000"));

	public PurchaseOrderService() {
	}

	@Activate
	protected void activateService() {
		// Opens an entity manager when the component starts and closes it at once; nothing from it
		// is kept.
		dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader()).close();
	}

	@Deactivate
	protected void deactivateService() {

	}

	@Override
	public List<OrderTmp> getOrders(OrderType type) {
		// Each toMap below throws IllegalStateException if two results share a key, so headers,
		// code mappings and traveling goods must each be unique per key.
		try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader())) {
			// first get all the order headers
			Map<OrderPK, OrderHeader> ordersh = em.createNamedQuery("orderHeader", OrderHeader.class)
					.setParameter("type", type).getResultStream()
					.collect(Collectors.toMap(u -> u.getId(), u -> u));
			// then the suppl codes
			Map<ItemRef, String> codeMap = em.createNamedQuery("supplCodes", CodeMapping.class)
					.setParameter(1, type.name()).getResultStream()
					.collect(Collectors.toMap(u -> new ItemRef(u.getSupplier(), u.getItem()), u -> u.getSupplCode()));
			// then traveling goods
			Map<OrderRef, TravelingGoodsMapping> travelingGoods = em
					.createNamedQuery("travelingGoods", TravelingGoodsMapping.class).getResultStream()
					.collect(Collectors.toMap(u -> new OrderRef(u.getType(), u.getYear(), u.getNumber(), u.getItem()),
							u -> u));
			// order detail evaluation
			List<OrderDetail> orders = em.createNamedQuery("orderDetail", OrderDetail.class).setParameter("type", type)
					.getResultList();
			// Sorts rows by date1 ascending with null dates first, so the allocation below fills
			// undated rows before dated ones.
			Comparator<OrderDetail> comparator = (a, b) -> {
				if (a.getDate1() == null && b.getDate1() == null) {
					return 0;
				} else if (a.getDate1() == null) {
					return -1;
				} else if (b.getDate1() == null) {
					return 1;
				} else {
					return a.getDate1().compareTo(b.getDate1());
				}
			};
			// groupingBy keeps the sorted order inside each group's list, while the orders list
			// itself stays in query order.
			Map<OrderRef, List<OrderDetail>> orderDetailsMap = orders.stream().sorted(comparator).collect(
					Collectors.groupingBy(u -> new OrderRef(u.getId().getType(), u.getId().getYear(), u.getId().getNum(),
							u.getItem().getCode())));
			// calculate qty used by traveling goods
			Map<OrderDtlRef, BigDecimal> travelingGoodsDtl = new HashMap<>();
			// Spreads each order-and-item traveling quantity over its rows in date order. A row
			// takes its whole open quantity (ordered minus consigned) until a row can hold the
			// remainder, and the last row takes whatever is left, even beyond its open quantity.
			// Example: 10 over open quantities 4, 3 and 8 gives 4, 3 and 3; 10 over 4 and 3 gives
			// 4 and 6.
			for (OrderRef ref : orderDetailsMap.keySet()) {
				List<OrderDetail> details = orderDetailsMap.get(ref);
				BigDecimal tg = Optional.ofNullable(travelingGoods.get(ref)).map(p -> p.getQuantity()).orElse(BigDecimal.ZERO);
				// Groups with no traveling record, or with a zero or negative quantity, get no
				// entries.
				if (tg.compareTo(BigDecimal.ZERO) > 0) {
					int s = details.size();
					for (int i = 0; i < s; i++) {
						OrderDetail od = details.get(i);
						BigDecimal qty = od.getOrdered().subtract(od.getConsigned());
						if (qty.compareTo(tg) >= 0 || i == s - 1) {
							travelingGoodsDtl.put(new OrderDtlRef(od.getId().getType(), od.getId().getYear(),
									od.getId().getNum(), od.getId().getPrg(), od.getItem().getCode()), tg);
							break;
						} else {
							travelingGoodsDtl.put(new OrderDtlRef(od.getId().getType(), od.getId().getYear(),
									od.getId().getNum(), od.getId().getPrg(), od.getItem().getCode()), qty);
							tg = tg.subtract(qty);
						}
					}
				}
			}
			// now create OrderTmp objects aggregating orders headers and codes
			List<OrderTmp> list = new ArrayList<>();
			// Walks rows in query order and drops any row whose header key finds no header. The
			// supplier code and the traveling share stay null when no mapping exists.
			for (OrderDetail od : orders) {
				OrderPK k = new OrderPK();
				k.setType(od.getId().getType());
				k.setYear(od.getId().getYear());
				k.setNum(od.getId().getNum());
				OrderHeader oh = ordersh.get(k);
				if (oh != null) {
					// The supplier code is looked up by the header's account code together with
					// the row's item code.
					list.add(new OrderTmp(od, oh, codeMap.get(new ItemRef(oh.getAccount().getCode(),
							od.getItem().getCode())), travelingGoodsDtl.get(new OrderDtlRef(od.getId().getType(),
									od.getId().getYear(), od.getId().getNum(), od.getId().getPrg(), od.getItem().getCode()))));
				}
			}
			return list;
		}
	}

	@Override
	public OrderTmp updateOrder(OrderTmp detail) {
		try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader())) {
			em.getTransaction().begin();
			// merge returns managed copies, and these replace the caller's row and header so the
			// returned object carries the saved state; they become detached again when the manager
			// closes.
			detail.setSource(em.merge(detail.getSource()));
			detail.setSourceh(em.merge(detail.getSourceh()));
			em.getTransaction().commit();
		}
		return detail;
	}

	@Override
	public OrderTmp refreshOrder(OrderTmp detail) {
		try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader())) {
			// Merging first attaches the entities so that refresh can reload them; the reload
			// overwrites any unsaved changes in the returned objects.
			detail.setSource(em.merge(detail.getSource()));
			detail.setSourceh(em.merge(detail.getSourceh()));
			em.refresh(detail.getSource());
			em.refresh(detail.getSourceh());
		}
		return detail;
	}

	@Override
	public void splitRow(OrderDetail source, BigDecimal newQty, LocalDate newDate) {
		try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader())) {
			em.getTransaction().begin();
			Object[] parms = new Object[3];
			// Builds the row key as one string: type, two-digit system year, five-digit number and
			// five-digit row number. For example, type X, system year 7, number 123 and row 4 give
			// X070012300004.
			parms[0] = source.getId().getType()
					+ yearFormatter.get().format(DateHelper.toSystemYear(source.getId().getYear()))
					+ nbrFormatter.get().format(source.getId().getNum()) + nbrFormatter.get().format(source.getId().getPrg());
			parms[1] = qtyFormatter.get().format(newQty.multiply(new BigDecimal("100")));
			// The new date is sent as a six-digit number taken from DateHelper.toSystemDate.
			parms[2] = dateFormatter.get().format(DateHelper.toSystemDate(newDate));
			// The program runs inside the transaction begun above; if it throws, neither the
			// commit nor the event happens.
			dbService.call(IDBManager.DBType.DB2, new ProgramDefinition("XJOF002", "SAGAPGM", parms));
			em.getTransaction().commit();
			// send delivers synchronously and only after the commit, so listeners see the
			// committed change.
			broker.send(EventsConstants.TOPIC_ORDERS_UPDATED, source);
		}
	}

	@Override
	public void changeQty(OrderDetail source, BigDecimal newQty) {
		try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader())) {
			em.getTransaction().begin();
			Object[] parms = new Object[4];
			parms[0] = source.getId().getType()
					+ yearFormatter.get().format(DateHelper.toSystemYear(source.getId().getYear()))
					+ nbrFormatter.get().format(source.getId().getNum()) + nbrFormatter.get().format(source.getId().getPrg());
			parms[1] = qtyFormatter.get().format(newQty.multiply(new BigDecimal("100")));
			// Unlike splitRow, no date is passed; a zero date and a one-letter flag are sent in
			// its place.
			parms[2] = "000000";
			parms[3] = "S";
			dbService.call(IDBManager.DBType.DB2, new ProgramDefinition("XJOF002", "SAGAPGM", parms));
			em.getTransaction().commit();
			broker.send(EventsConstants.TOPIC_ORDERS_UPDATED, source);
		}
	}

	@Override
	public void forceClosed(OrderDetail source) {
		try (EntityManager em = dbService.getEntityManager(IDBManager.DBType.DB2, this.getClass().getClassLoader())) {
			em.getTransaction().begin();
			Object[] parms = new Object[4];
			parms[0] = source.getId().getType()
					+ yearFormatter.get().format(DateHelper.toSystemYear(source.getId().getYear()))
					+ nbrFormatter.get().format(source.getId().getNum()) + nbrFormatter.get().format(source.getId().getPrg());
			// A zero quantity formats as nine zeros, and the flag differs from the one changeQty
			// sends.
			parms[1] = qtyFormatter.get().format(BigDecimal.ZERO);
			parms[2] = "000000";
			parms[3] = "F";
			dbService.call(IDBManager.DBType.DB2, new ProgramDefinition("XJOF002", "SAGAPGM", parms));
			em.getTransaction().commit();
			broker.send(EventsConstants.TOPIC_ORDERS_UPDATED, source);
		}

	}

}
