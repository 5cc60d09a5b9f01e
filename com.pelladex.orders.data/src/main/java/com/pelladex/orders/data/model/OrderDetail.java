/*
 * Maps one row of the ORDIN07F table to an order line with quantities, price, three discounts,
 * four dates, references and links to Item, ItemMultPrice and VatCode records, and carries the
 * EclipseLink hooks for change tracking, fetch groups and REST. Each field's public getter and
 * setter hands off to a _persistence_get_ or _persistence_set_ method: the getter first makes sure
 * the attribute is fetched, and the setter also reports the old and new value to the registered
 * PropertyChangeListener before it assigns. The untyped _persistence_get and _persistence_set
 * methods reach the fields by name, with no fetch check and no event. The transient fields hold
 * per-instance state reached through the EclipseLink interfaces the class implements: primary key,
 * cache key, session, listener, fetch group and REST links.
 */
package com.pelladex.orders.data.model;

import com.pelladex.common.db.converters.SystemBooleanConverter;
import com.pelladex.common.db.converters.SystemYesNoConverter;
import com.pelladex.common.db.converters.XcondaLocalDateConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheIsolationType;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * The persistent class for the ORDIN07F database table.
 * 
 */
@Entity
@Table(name = "ORDIN07F")
@NamedQuery(name = "orderDetail", query = "select o from OrderDetail o where o.type=:type "
		+ "and o.deleted=false and o.closed=false and o.rowType between 2 and 4  order by o.id")
@Cache(
type = CacheType.SOFT_WEAK,
isolation = CacheIsolationType.ISOLATED)
public class OrderDetail implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {
	/**
	 * Composite key; equals and hashCode compare only this value, so two instances with equal keys
	 * count as the same row whatever their other fields hold.
	 */
	@EmbeddedId
	private OrderPK id;
	/**
	 * The writable mapping of OCDART: the column's stored value comes from this Item's key. The
	 * outer join fetch loads the Item in the same query, and a row whose code matches no Item
	 * still loads, with item left null.
	 */
	@ManyToOne
	@JoinColumn(name = "OCDART")
	@JoinFetch(JoinFetchType.OUTER)
	private Item item;
	/**
	 * A second mapping on the same OCDART column, marked neither insertable nor updatable, so it
	 * never writes the column; setMultPrice changes only the in-memory reference, and the stored
	 * code follows item alone.
	 */
	@ManyToOne
	@JoinColumn(name = "OCDART", insertable = false, updatable = false)
	@JoinFetch(JoinFetchType.OUTER)
	private ItemMultPrice multPrice;

	/**
	 * Free-text description of the line.
	 */
	@Column(name = "ODESAR")
	private String description;
	/**
	 * Declared with precision 9 and scale 2, so the largest value is 9999999.99 (seven digits
	 * before the point).
	 */
	@Column(name = "OQTORD", precision = 9, scale = 2)
	private BigDecimal ordered;
	@Column(name = "OQTCON", precision = 9, scale = 2)
	private BigDecimal consigned;

	/**
	 * Holds the first 15 characters of the combined reference read and written by getReference1
	 * and setReference1.
	 */
	@Column(name = "ORFCLI")
	private String reference11;

	/**
	 * Holds whatever follows character 15 of the combined reference; an empty or blank value makes
	 * getReference1 return reference11 alone.
	 */
	@Column(name = "ORFCL1")
	private String reference12;
	@Column(name = "ORFINTCL")
	private String reference2;
	/**
	 * The writable column behind vat. Changing this code does not replace the VatCode held in vat,
	 * which is mapped read-only on the same column.
	 */
	@Column(name = "OCDIVR")
	private String vatCode;
	@Column(name = "ODATCD")
	@Convert(converter = XcondaLocalDateConverter.class)
	private LocalDate date1;
	@Column(name = "ODATCS")
	@Convert(converter = XcondaLocalDateConverter.class)
	private LocalDate date2;
	@Column(name = "ODTRIF")
	@Convert(converter = XcondaLocalDateConverter.class)
	private LocalDate date3;
	@Column(name = "ODATCI")
	@Convert(converter= XcondaLocalDateConverter.class)
	private LocalDate date4;
	/**
	 * Mapped through SystemBooleanConverter; the orderDetail named query returns only rows where
	 * this is false.
	 */
	@Column(name = "OSTATO")
	@Convert(converter = SystemBooleanConverter.class)
	private boolean deleted;
	/**
	 * Stored as the enum constant's name, so renaming a constant leaves rows holding the old name
	 * without a match.
	 */
	@Column(name = "OCLIFO")
	@Enumerated(EnumType.STRING)
	private OrderType type;
	/**
	 * Mapped through SystemYesNoConverter; the orderDetail named query returns only rows where
	 * this is false.
	 */
	@Column(name = "OSALSN")
	@Convert(converter = SystemYesNoConverter.class)
	private boolean closed;
	/**
	 * Precision 11 and scale 2 allow values up to 999999999.99.
	 */
	@Column(name = "OPREZZ", precision = 11, scale = 2)

	private BigDecimal price;
	/**
	 * Precision 5 and scale 2 allow at most 999.99; the same holds for discount2 and discount3.
	 */
	@Column(name = "OPERS1", precision = 5, scale = 2)
	private BigDecimal discount1;
	@Column(name = "OPERS2", precision = 5, scale = 2)
	private BigDecimal discount2;
	@Column(name = "OPERS3", precision = 5, scale = 2)
	private BigDecimal discount3;
	/**
	 * A primitive int, so a new instance starts at 0; the orderDetail named query picks only rows
	 * whose value is 2, 3 or 4.
	 */
	@Column(name = "OTPRIG")
	private int rowType;
	@Column(name = "OCDDER")
	private String whCode;
	/**
	 * A read-only view of the VatCode row that vatCode points to, joined in the same query; a code
	 * with no match leaves it null.
	 */
	@ManyToOne
	@JoinColumn(name = "OCDIVR",insertable = false,updatable = false)
	@JoinFetch(JoinFetchType.OUTER)
	private VatCode vat;

	/**
	 * The no-argument constructor the persistence provider uses to build instances; it sets no
	 * field.
	 */
	public OrderDetail() {
		super();
	}

	/**
	 * Like every plain getter here, goes through the matching _persistence_get_ method, so an
	 * unfetched attribute is loaded before its value is returned.
	 */
	public OrderPK getId() {
		return _persistence_get_id();
	}

	/**
	 * Like every plain setter here, goes through the matching _persistence_set_ method, so the
	 * listener hears of the change and the tracking state stays in step with the field.
	 */
	public void setId(OrderPK id) {
		_persistence_set_id(id);
	}

	public Item getItem() {
		return _persistence_get_item();
	}

	public void setItem(Item item) {
		_persistence_set_item(item);
	}

	public ItemMultPrice getMultPrice() {
		return _persistence_get_multPrice();
	}

	public void setMultPrice(ItemMultPrice multPrice) {
		_persistence_set_multPrice(multPrice);
	}

	public BigDecimal getOrdered() {
		return _persistence_get_ordered();
	}

	public void setOrdered(BigDecimal ordered) {
		_persistence_set_ordered(ordered);
	}

	public BigDecimal getConsigned() {
		return _persistence_get_consigned();
	}

	public void setConsigned(BigDecimal consigned) {
		_persistence_set_consigned(consigned);
	}

	public boolean isClosed() {
		return _persistence_get_closed();
	}

	public void setClosed(boolean closed) {
		_persistence_set_closed(closed);
	}

	public String getReference11() {
		return _persistence_get_reference11();
	}

	public void setReference11(String reference11) {
		_persistence_set_reference11(reference11);
	}

	public String getReference12() {
		return _persistence_get_reference12();
	}

	public void setReference12(String reference12) {
		_persistence_set_reference12(reference12);
	}

	/**
	 * When reference12 is null or blank, it is left out of the result.
	 */
	public String getReference1() {

		// isNotBlank is false for null, empty and whitespace-only strings, so "   " in reference12
		// also leads to the else branch.
		if (StringUtils.isNotBlank(getReference12())) {
			// For example, "ABC" and "XY" give "ABC", then 12 spaces, then "XY" (17 characters).
			// rightPad only pads and never cuts, so a reference11 longer than 15 stays whole.
			return StringUtils.rightPad(this.getReference11(), 15) + this.getReference12();
		} else {
			// Returns reference11 unchanged, which may itself be null.
			return this.getReference11();
		}
	}

	/**
	 * Splits the value at character 15. A 20-character value puts characters 0 to 14 in
	 * reference11 and the last 5 in reference12. A value of 15 characters or fewer goes whole into
	 * reference11, and reference12 is cleared to "". A null argument throws NullPointerException.
	 */
	public void setReference1(String reference1) {
		// Written back through the public setters, so each half fires its own change event. A
		// value of any length reads back unchanged from getReference1: a 20-character value yields
		// a 15-character first part that needs no padding, and a shorter value leaves reference12
		// empty.
		if (reference1.length() > 15) {
			this.setReference11(reference1.substring(0, 15));
			this.setReference12(reference1.substring(15));
		} else {
			this.setReference11(reference1);
			// Sets reference12 to the empty string rather than null, so a value left over from an
			// earlier longer reference is replaced.
			this.setReference12("");
		}
	}

	public String getReference2() {
		return _persistence_get_reference2();
	}

	public void setReference2(String reference2) {
		_persistence_set_reference2(reference2);
	}

	public LocalDate getDate1() {
		return _persistence_get_date1();
	}

	public void setDate1(LocalDate date1) {
		_persistence_set_date1(date1);
	}

	public LocalDate getDate2() {
		return _persistence_get_date2();
	}

	public void setDate2(LocalDate date2) {
		_persistence_set_date2(date2);
	}

	public LocalDate getDate3() {
		return _persistence_get_date3();
	}

	public void setDate3(LocalDate date3) {
		_persistence_set_date3(date3);
	}

	public boolean isDeleted() {
		return _persistence_get_deleted();
	}

	public void setDeleted(boolean deleted) {
		_persistence_set_deleted(deleted);
	}

	public BigDecimal getPrice() {
		return _persistence_get_price();
	}

	public void setPrice(BigDecimal price) {
		_persistence_set_price(price);
	}

	public BigDecimal getDiscount1() {
		return _persistence_get_discount1();
	}

	public void setDiscount1(BigDecimal discount1) {
		_persistence_set_discount1(discount1);
	}

	public BigDecimal getDiscount2() {
		return _persistence_get_discount2();
	}

	public void setDiscount2(BigDecimal discount2) {
		_persistence_set_discount2(discount2);
	}

	public BigDecimal getDiscount3() {
		return _persistence_get_discount3();
	}

	public void setDiscount3(BigDecimal discount3) {
		_persistence_set_discount3(discount3);
	}

	@Override
	public int hashCode() {
		// Objects.hash over one value gives 31 plus the key's hash, and 31 when the key is null,
		// so every instance without a key falls in the same bucket.
		return Objects.hash(_persistence_get_id());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so an instance of a subclass is never equal to an
		// OrderDetail, even with the same key.
		if (getClass() != obj.getClass())
			return false;
		OrderDetail other = (OrderDetail) obj;
		// Objects.equals treats two null keys as equal, so two new instances without a key compare
		// equal.
		return Objects.equals(_persistence_get_id(), other._persistence_get_id());
	}

	public OrderType getType() {
		return _persistence_get_type();
	}

	public void setType(OrderType type) {
		_persistence_set_type(type);
	}

	public int getRowType() {
		return _persistence_get_rowType();
	}

	public void setRowType(int rowType) {
		_persistence_set_rowType(rowType);
	}

	public String getDescription() {
		return _persistence_get_description();
	}

	public void setDescription(String description) {
		_persistence_set_description(description);
	}

	public LocalDate getDate4() {
		return _persistence_get_date4();
	}

	public void setDate4(LocalDate date4) {
		_persistence_set_date4(date4);
	}

	public String getVatCode() {
		return _persistence_get_vatCode();
	}

	public void setVatCode(String vatCode) {
		_persistence_set_vatCode(vatCode);
	}

	public String getWhCode() {
		return _persistence_get_whCode();
	}

	public void setWhCode(String whCode) {
		_persistence_set_whCode(whCode);
	}

	public VatCode getVat() {
		return _persistence_get_vat();
	}

	public void setVat(VatCode vat) {
		_persistence_set_vat(vat);
	}

	/* this is the change tracking code for EclipseLink */
	static final long serialVersionUID = 2863969248817767117L;
	/**
	 * Key object cached for the persistence layer; distinct from the id field and reset to null by
	 * _persistence_post_clone.
	 */
	protected transient Object _persistence_primaryKey;

	/**
	 * Clears the listener, fetch group, session and cached key on a freshly cloned instance so it
	 * shares none of them with its source, then returns the same instance. The cache key and REST
	 * fields are left as copied.
	 */
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	/**
	 * Object.clone copies every field, transient ones included, and references are shared rather
	 * than copied; it succeeds because the class implements Cloneable.
	 */
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable exception) {
			// rethrow lets any Throwable, checked or not, pass out of this method without a throws
			// clause.
			throw rethrow(exception);
		}
	}

	/**
	 * Cache key set from outside through _persistence_setCacheKey; this class only stores it.
	 */
	protected transient CacheKey _persistence_cacheKey;
	/**
	 * Listener notified by _persistence_propertyChange; while it is null, setters fire no events.
	 */
	protected transient PropertyChangeListener _persistence_listener;

	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;
	}

	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	/**
	 * Ignores the argument and returns an instance with every field at its default.
	 */
	public Object _persistence_new(PersistenceObject original) {
		return new OrderDetail(original);
	}

	/**
	 * Same as the no-argument constructor: the original is not read.
	 */
	public OrderDetail(PersistenceObject original) {
		super();
	}

	/**
	 * Names are compared with ==, so only a string that is the identical instance of the literal
	 * matches. Primitive fields come back boxed, and no fetch check is made before the read.
	 */
	public Object _persistence_get(String attributeName) {
		if (attributeName == "ordered") {
			return ordered;
		}
		if (attributeName == "consigned") {
			return consigned;
		}
		if (attributeName == "reference11") {
			return reference11;
		}
		if (attributeName == "item") {
			return item;
		}
		if (attributeName == "reference12") {
			return reference12;
		}
		if (attributeName == "multPrice") {
			return multPrice;
		}
		if (attributeName == "vat") {
			return vat;
		}
		if (attributeName == "description") {
			return description;
		}
		if (attributeName == "date4") {
			return date4;
		}
		if (attributeName == "date3") {
			return date3;
		}
		if (attributeName == "reference2") {
			return reference2;
		}
		if (attributeName == "date2") {
			return date2;
		}
		if (attributeName == "date1") {
			return date1;
		}
		if (attributeName == "type") {
			return type;
		}
		if (attributeName == "rowType") {
			return rowType;
		}
		if (attributeName == "deleted") {
			return deleted;
		}
		if (attributeName == "discount3") {
			return discount3;
		}
		if (attributeName == "whCode") {
			return whCode;
		}
		if (attributeName == "price") {
			return price;
		}
		if (attributeName == "discount1") {
			return discount1;
		}
		if (attributeName == "discount2") {
			return discount2;
		}
		if (attributeName == "closed") {
			return closed;
		}
		if (attributeName == "id") {
			return id;
		}
		if (attributeName == "vatCode") {
			return vatCode;
		}
		// Any name that matches no field, including null, yields null.
		return null;
	}

	/**
	 * Writes the field directly, so no fetch check runs and no change event fires. An unknown name
	 * does nothing, a value of the wrong type throws ClassCastException, and null for rowType,
	 * deleted or closed throws NullPointerException when it is unboxed.
	 */
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "ordered") {
			this.ordered = (BigDecimal) value;
			return;
		}
		if (attributeName == "consigned") {
			this.consigned = (BigDecimal) value;
			return;
		}
		if (attributeName == "reference11") {
			this.reference11 = (String) value;
			return;
		}
		if (attributeName == "item") {
			this.item = (Item) value;
			return;
		}
		if (attributeName == "reference12") {
			this.reference12 = (String) value;
			return;
		}
		if (attributeName == "multPrice") {
			this.multPrice = (ItemMultPrice) value;
			return;
		}
		if (attributeName == "vat") {
			this.vat = (VatCode) value;
			return;
		}
		if (attributeName == "description") {
			this.description = (String) value;
			return;
		}
		if (attributeName == "date4") {
			this.date4 = (LocalDate) value;
			return;
		}
		if (attributeName == "date3") {
			this.date3 = (LocalDate) value;
			return;
		}
		if (attributeName == "reference2") {
			this.reference2 = (String) value;
			return;
		}
		if (attributeName == "date2") {
			this.date2 = (LocalDate) value;
			return;
		}
		if (attributeName == "date1") {
			this.date1 = (LocalDate) value;
			return;
		}
		if (attributeName == "type") {
			this.type = (OrderType) value;
			return;
		}
		if (attributeName == "rowType") {
			// Expects an Integer; the cast and unboxing fail for any other type or for null.
			this.rowType = (Integer) value;
			return;
		}
		if (attributeName == "deleted") {
			// Expects a Boolean, and likewise for closed below.
			this.deleted = (Boolean) value;
			return;
		}
		if (attributeName == "discount3") {
			this.discount3 = (BigDecimal) value;
			return;
		}
		if (attributeName == "whCode") {
			this.whCode = (String) value;
			return;
		}
		if (attributeName == "price") {
			this.price = (BigDecimal) value;
			return;
		}
		if (attributeName == "discount1") {
			this.discount1 = (BigDecimal) value;
			return;
		}
		if (attributeName == "discount2") {
			this.discount2 = (BigDecimal) value;
			return;
		}
		if (attributeName == "closed") {
			this.closed = (Boolean) value;
			return;
		}
		if (attributeName == "id") {
			this.id = (OrderPK) value;
			return;
		}
		if (attributeName == "vatCode") {
			this.vatCode = (String) value;
			return;
		}
	}

	/**
	 * The pattern shared by every _persistence_get_ method: check the attribute is fetched, then
	 * return the raw field.
	 */
	public BigDecimal _persistence_get_ordered() {
		_persistence_checkFetched("ordered");
		return ordered;
	}

	public void _persistence_set_ordered(BigDecimal ordered) {
		// Runs before the change event so the attribute is loaded first and the old value handed
		// to the listener is the stored one, not an unfetched default.
		_persistence_checkFetchedForSet("ordered");
		_persistence_propertyChange("ordered", this.ordered, ordered);
		// Assigned only after the event, so a listener that reads the field during propertyChange
		// still sees the old value.
		this.ordered = ordered;
	}

	public BigDecimal _persistence_get_consigned() {
		_persistence_checkFetched("consigned");
		return consigned;
	}

	public void _persistence_set_consigned(BigDecimal consigned) {
		_persistence_checkFetchedForSet("consigned");
		_persistence_propertyChange("consigned", this.consigned, consigned);
		this.consigned = consigned;
	}

	public String _persistence_get_reference11() {
		_persistence_checkFetched("reference11");
		return reference11;
	}

	public void _persistence_set_reference11(String reference11) {
		_persistence_checkFetchedForSet("reference11");
		_persistence_propertyChange("reference11", this.reference11, reference11);
		this.reference11 = reference11;
	}

	public Item _persistence_get_item() {
		_persistence_checkFetched("item");
		return item;
	}

	public void _persistence_set_item(Item item) {
		_persistence_checkFetchedForSet("item");
		_persistence_propertyChange("item", this.item, item);
		this.item = item;
	}

	public String _persistence_get_reference12() {
		_persistence_checkFetched("reference12");
		return reference12;
	}

	public void _persistence_set_reference12(String reference12) {
		_persistence_checkFetchedForSet("reference12");
		_persistence_propertyChange("reference12", this.reference12, reference12);
		this.reference12 = reference12;
	}

	public ItemMultPrice _persistence_get_multPrice() {
		_persistence_checkFetched("multPrice");
		return multPrice;
	}

	public void _persistence_set_multPrice(ItemMultPrice multPrice) {
		_persistence_checkFetchedForSet("multPrice");
		_persistence_propertyChange("multPrice", this.multPrice, multPrice);
		this.multPrice = multPrice;
	}

	public VatCode _persistence_get_vat() {
		_persistence_checkFetched("vat");
		return vat;
	}

	public void _persistence_set_vat(VatCode vat) {
		_persistence_checkFetchedForSet("vat");
		_persistence_propertyChange("vat", this.vat, vat);
		this.vat = vat;
	}

	public String _persistence_get_description() {
		_persistence_checkFetched("description");
		return description;
	}

	public void _persistence_set_description(String description) {
		_persistence_checkFetchedForSet("description");
		_persistence_propertyChange("description", this.description, description);
		this.description = description;
	}

	public LocalDate _persistence_get_date4() {
		_persistence_checkFetched("date4");
		return date4;
	}

	public void _persistence_set_date4(LocalDate date4) {
		_persistence_checkFetchedForSet("date4");
		_persistence_propertyChange("date4", this.date4, date4);
		this.date4 = date4;
	}

	public LocalDate _persistence_get_date3() {
		_persistence_checkFetched("date3");
		return date3;
	}

	public void _persistence_set_date3(LocalDate date3) {
		_persistence_checkFetchedForSet("date3");
		_persistence_propertyChange("date3", this.date3, date3);
		this.date3 = date3;
	}

	public String _persistence_get_reference2() {
		_persistence_checkFetched("reference2");
		return reference2;
	}

	public void _persistence_set_reference2(String reference2) {
		_persistence_checkFetchedForSet("reference2");
		_persistence_propertyChange("reference2", this.reference2, reference2);
		this.reference2 = reference2;
	}

	public LocalDate _persistence_get_date2() {
		_persistence_checkFetched("date2");
		return date2;
	}

	public void _persistence_set_date2(LocalDate date2) {
		_persistence_checkFetchedForSet("date2");
		_persistence_propertyChange("date2", this.date2, date2);
		this.date2 = date2;
	}

	public LocalDate _persistence_get_date1() {
		_persistence_checkFetched("date1");
		return date1;
	}

	public void _persistence_set_date1(LocalDate date1) {
		_persistence_checkFetchedForSet("date1");
		_persistence_propertyChange("date1", this.date1, date1);
		this.date1 = date1;
	}

	public OrderType _persistence_get_type() {
		_persistence_checkFetched("type");
		return type;
	}

	public void _persistence_set_type(OrderType type) {
		_persistence_checkFetchedForSet("type");
		_persistence_propertyChange("type", this.type, type);
		this.type = type;
	}

	public int _persistence_get_rowType() {
		_persistence_checkFetched("rowType");
		return rowType;
	}

	public void _persistence_set_rowType(int rowType) {
		_persistence_checkFetchedForSet("rowType");
		// The int values are boxed with new Integer, so the two arguments are always distinct
		// objects and the identity test in _persistence_propertyChange passes even when the value
		// has not changed.
		_persistence_propertyChange("rowType", new Integer(this.rowType), new Integer(rowType));
		this.rowType = rowType;
	}

	public boolean _persistence_get_deleted() {
		_persistence_checkFetched("deleted");
		return deleted;
	}

	public void _persistence_set_deleted(boolean deleted) {
		_persistence_checkFetchedForSet("deleted");
		// Boxed with new Boolean, which likewise gives two distinct objects each time; the same
		// holds for closed.
		_persistence_propertyChange("deleted", new Boolean(this.deleted), new Boolean(deleted));
		this.deleted = deleted;
	}

	public BigDecimal _persistence_get_discount3() {
		_persistence_checkFetched("discount3");
		return discount3;
	}

	public void _persistence_set_discount3(BigDecimal discount3) {
		_persistence_checkFetchedForSet("discount3");
		_persistence_propertyChange("discount3", this.discount3, discount3);
		this.discount3 = discount3;
	}

	public String _persistence_get_whCode() {
		_persistence_checkFetched("whCode");
		return whCode;
	}

	public void _persistence_set_whCode(String whCode) {
		_persistence_checkFetchedForSet("whCode");
		_persistence_propertyChange("whCode", this.whCode, whCode);
		this.whCode = whCode;
	}

	public BigDecimal _persistence_get_price() {
		_persistence_checkFetched("price");
		return price;
	}

	public void _persistence_set_price(BigDecimal price) {
		_persistence_checkFetchedForSet("price");
		_persistence_propertyChange("price", this.price, price);
		this.price = price;
	}

	public BigDecimal _persistence_get_discount1() {
		_persistence_checkFetched("discount1");
		return discount1;
	}

	public void _persistence_set_discount1(BigDecimal discount1) {
		_persistence_checkFetchedForSet("discount1");
		_persistence_propertyChange("discount1", this.discount1, discount1);
		this.discount1 = discount1;
	}

	public BigDecimal _persistence_get_discount2() {
		_persistence_checkFetched("discount2");
		return discount2;
	}

	public void _persistence_set_discount2(BigDecimal discount2) {
		_persistence_checkFetchedForSet("discount2");
		_persistence_propertyChange("discount2", this.discount2, discount2);
		this.discount2 = discount2;
	}

	public boolean _persistence_get_closed() {
		_persistence_checkFetched("closed");
		return closed;
	}

	public void _persistence_set_closed(boolean closed) {
		_persistence_checkFetchedForSet("closed");
		_persistence_propertyChange("closed", new Boolean(this.closed), new Boolean(closed));
		this.closed = closed;
	}

	public OrderPK _persistence_get_id() {
		_persistence_checkFetched("id");
		return id;
	}

	public void _persistence_set_id(OrderPK id) {
		// Changing the key also changes the result of equals and hashCode, so an instance already
		// placed in a hash-based collection can no longer be found there.
		_persistence_checkFetchedForSet("id");
		_persistence_propertyChange("id", this.id, id);
		this.id = id;
	}

	public String _persistence_get_vatCode() {
		_persistence_checkFetched("vatCode");
		return vatCode;
	}

	public void _persistence_set_vatCode(String vatCode) {
		_persistence_checkFetchedForSet("vatCode");
		_persistence_propertyChange("vatCode", this.vatCode, vatCode);
		this.vatCode = vatCode;
	}

	/**
	 * Compares by identity, not equals: two equal but distinct BigDecimal values still produce an
	 * event, while the same instance or two nulls produce none. With no listener it does nothing.
	 */
	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	/**
	 * Returns whichever listener was last set, or null.
	 */
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	/**
	 * Returns the stored session, which _persistence_post_clone clears on clones.
	 */
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	/**
	 * Declared transient, so Java serialization drops it.
	 */
	protected transient Session _persistence_session;

	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	/* this is the fetch group settings for EclipseLink */

	@Transient
	protected FetchGroup _persistence_fetchGroup;

	/**
	 * Return the fetch group.
	 */
	public FetchGroup _persistence_getFetchGroup() {
		// Marked @Transient, which keeps it out of the table mapping; unlike the fields around it,
		// it is not marked with the transient keyword, so Java serialization still includes it.
		return _persistence_fetchGroup;
	}

	/**
	 * Set the fetch group.
	 */
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		_persistence_fetchGroup = fetchGroup;
	}

	/**
	 * A flag kept only for the persistence layer to read back; nothing in this class acts on it.
	 */
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	/**
	 * Left empty, so the current fetch group and flags stay as they are.
	 */
	public void _persistence_resetFetchGroup() {
		/* nothing to do */
	}

	/*
	 * Tells whether the attribute has been fetched; without a fetch group every
	 * attribute counts as fetched.
	 */
	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group every attribute counts as fetched, so an entity loaded without a
		// fetch group never triggers the load path below.
		return (_persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute));
	}

	/*
	 * Called before reading an attribute. If the attribute has not been fetched,
	 * the entity manager is asked to process the unfetched attribute.
	 */
	public void _persistence_checkFetched(String attribute) {
		// Only an attribute that is missing from a non-null fetch group causes EntityManagerImpl
		// to be called; otherwise the read goes straight to the field.
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/*
	 * Called before writing an attribute. If the attribute has not been fetched,
	 * the entity manager is asked to process the unfetched attribute.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		// The set path calls the separate processUnfetchedAttributeForSet, so reads and writes of
		// unfetched attributes take different routes through EclipseLink.
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/* this is the REST settings for EclipseLink */

	protected transient List<RelationshipInfo> _persistence_relationshipInfo;

	/**
	 * Returns the stored relationship list as is, or null if none was set.
	 */
	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	@Override
	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
		this._persistence_relationshipInfo = relationshipInfo;
	}

	/**
	 * Link for this instance in REST responses, held only in memory.
	 */
	protected transient Link _persistence_href;

	@Override // PersistenceWeavedRest
	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	@Override // PersistenceWeavedRest
	public void _persistence_setHref(Link href) {
		this._persistence_href = href;
	}

	/**
	 * Item links for REST responses, held only in memory.
	 */
	protected transient ItemLinks _persistence_links;

	@Override // PersistenceWeavedRest
	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	@Override // PersistenceWeavedRest
	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

	/**
	 * The unchecked cast to E lets the caller throw any Throwable unchanged, checked or not,
	 * without declaring it, while the RuntimeException return type lets callers write throw
	 * rethrow(e).
	 */
	private static <E extends Throwable> RuntimeException rethrow(Throwable exception) throws E {
		// The cast is erased at run time, so the original exception object is thrown as it is,
		// without wrapping.
		throw (E) exception;
	}
}
