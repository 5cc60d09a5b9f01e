/*
 * Composite key of an order, embedded in JPA entities and mapped to four columns: order type,
 * year, number and progressive. The public getters and setters go through the _persistence_
 * accessors. These first ask the fetch group whether the attribute was loaded. On set, they also
 * send a PropertyChangeEvent to the registered listener before writing the field. EclipseLink
 * drives the rest through the implemented interfaces: it attaches listener, session and fetch
 * group, copies instances with the clone hooks, and reads or writes fields by name. equals and
 * hashCode use all four key fields, so two keys match only when every part matches.
 */
package com.pelladex.orders.data.model;

import com.pelladex.common.db.converters.XcondaYearConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Objects;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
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
 * Instances are value objects compared field by field; the persistence fields further down hold
 * per-instance tracking state that the clone hook clears on copies.
 */
@Embeddable
public class OrderPK implements Cloneable, PersistenceWeaved, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

    /**
     * Order type code; the only reference-typed key field, so it may be null and equals compares
     * it with Objects.equals.
     */
    @Column(name = "OTIPOR")
    private String type;
    /**
     * The column value passes through XcondaYearConverter on read and write; key comparison and
     * hashing use the converted int held here.
     */
    @Column(name = "OANNO")
    @Convert(converter = XcondaYearConverter.class)
    private int year;
    @Column(name = "ONUMOR")
    private int num;
    @Column(name = "OPROG")
    private int prg;

    static final long serialVersionUID = -249830375091062903L;

    public OrderPK() {
    }

    /**
     * Each public accessor delegates to its _persistence_ counterpart, so outside callers get the
     * same fetch-group check and change notification as the persistence layer.
     */
    public String getType() {
        return this._persistence_get_type();
    }

    public void setType(String type) {
        this._persistence_set_type(type);
    }

    public int getYear() {
        return this._persistence_get_year();
    }

    public void setYear(int year) {
        this._persistence_set_year(year);
    }

    public int getNum() {
        return this._persistence_get_num();
    }

    public void setNum(int num) {
        this._persistence_set_num(num);
    }

    public int getPrg() {
        return this._persistence_get_prg();
    }

    public void setPrg(int prg) {
        this._persistence_set_prg(prg);
    }

    @Override
    public int hashCode() {
        // Hashes num, prg, type and year through the fetch-checking getters; equal keys always
        // give equal hashes because equals compares exactly these four values.
        return Objects.hash(_persistence_get_num(), _persistence_get_prg(), _persistence_get_type(), _persistence_get_year());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof, so an instance of a subclass never equals an
        // OrderPK, even with identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        OrderPK other = (OrderPK) obj;
        if (this._persistence_get_num() != other._persistence_get_num()) {
            return false;
        }
        if (this._persistence_get_prg() != other._persistence_get_prg()) {
            return false;
        }
        // Objects.equals treats two null types as equal, so keys with null type and matching
        // numbers are equal.
        if (!Objects.equals(this._persistence_get_type(), other._persistence_get_type())) {
            return false;
        }
        if (this._persistence_get_year() != other._persistence_get_year()) {
            return false;
        }
        return true;
    }

    /**
     * Runs on a shallow copy: clearing listener, fetch group and session keeps the copy from
     * sending events to, or sharing load state with, the instance it came from. Returns the same
     * object.
     */
    public Object _persistence_post_clone() {
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        return this;
    }

    public Object _persistence_shallow_clone() {
        try {
            // Object.clone copies every field, the tracking fields included, which
            // _persistence_post_clone then clears; the class implements Cloneable, so the catch
            // only satisfies the checked signature.
            return super.clone();
        } catch (CloneNotSupportedException exception) {
            throw sneakyThrow(exception);
        }
    }

    public Object _persistence_new(PersistenceObject template) {
        // Produces a blank key: the template constructor ignores its argument, so no field values
        // are carried over.
        return new OrderPK(template);
    }

    public OrderPK(PersistenceObject template) {
    }

    public Object _persistence_get(String attributeName) {
        // Reads raw fields by attribute name without fetch checks or change events; ints come back
        // boxed and an unknown name yields null.
        if (attributeName == "prg") {
            return this.prg;
        }
        if (attributeName == "year") {
            return this.year;
        }
        if (attributeName == "num") {
            return this.num;
        }
        if (attributeName == "type") {
            return this.type;
        }
        return null;
    }

    public void _persistence_set(String attributeName, Object value) {
        // Writes raw fields without events. A null value for any of the three int attributes
        // throws NullPointerException on unboxing, and a value of the wrong type throws
        // ClassCastException. Unknown names are ignored.
        if (attributeName == "prg") {
            this.prg = (Integer) value;
            return;
        }
        if (attributeName == "year") {
            this.year = (Integer) value;
            return;
        }
        if (attributeName == "num") {
            this.num = (Integer) value;
            return;
        }
        if (attributeName == "type") {
            this.type = (String) value;
            return;
        }
    }

    public int _persistence_get_prg() {
        // When a fetch group is set and lacks this attribute, EntityManagerImpl handles the
        // unfetched attribute before the field is read.
        _persistence_checkFetched("prg");
        return this.prg;
    }

    public void _persistence_set_prg(int prg) {
        _persistence_checkFetchedForSet("prg");
        // Notification comes before the assignment, so while the listener runs the field still
        // holds the old value; both values are boxed because the event carries objects.
        _persistence_propertyChange("prg", new Integer(this.prg), new Integer(prg));
        this.prg = prg;
    }

    public int _persistence_get_year() {
        _persistence_checkFetched("year");
        return this.year;
    }

    public void _persistence_set_year(int year) {
        _persistence_checkFetchedForSet("year");
        _persistence_propertyChange("year", new Integer(this.year), new Integer(year));
        this.year = year;
    }

    public int _persistence_get_num() {
        _persistence_checkFetched("num");
        return this.num;
    }

    public void _persistence_set_num(int num) {
        _persistence_checkFetchedForSet("num");
        _persistence_propertyChange("num", new Integer(this.num), new Integer(num));
        this.num = num;
    }

    public String _persistence_get_type() {
        _persistence_checkFetched("type");
        return this.type;
    }

    public void _persistence_set_type(String type) {
        _persistence_checkFetchedForSet("type");
        _persistence_propertyChange("type", this.type, type);
        this.type = type;
    }
    // Persistence metadata.
    protected transient PropertyChangeListener _persistence_listener;
    @Transient
    protected FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;

    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        _persistence_listener = listener;
    }

    public void _persistence_propertyChange(String attributeName, Object oldValue, Object newValue) {
        // Without a listener nothing is sent; with one, any old and new values that are not the
        // same reference produce an event.
        if ((_persistence_listener != null) && (oldValue != newValue)) {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, attributeName, oldValue, newValue));
        }
    }

    public Session _persistence_getSession() {
        return _persistence_session;
    }

    public void _persistence_setSession(Session session) {
        _persistence_session = session;
    }

    public FetchGroup _persistence_getFetchGroup() {
        return _persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
        _persistence_fetchGroup = fetchGroup;
    }

    public boolean _persistence_shouldRefreshFetchGroup() {
        return _persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        _persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    public void _persistence_resetFetchGroup() {
    }

    public boolean _persistence_isAttributeFetched(String attributeName) {
        // A null fetch group means the whole object counts as loaded; otherwise only attributes
        // the group contains count as fetched.
        return (_persistence_fetchGroup == null) || (this._persistence_fetchGroup.containsAttributeInternal(attributeName));
    }

    public void _persistence_checkFetched(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
        }
    }

    public void _persistence_checkFetchedForSet(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
        }
    }
    // Persistence metadata.
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;
    protected transient Link _persistence_href;
    protected transient ItemLinks _persistence_links;

    public List<RelationshipInfo> _persistence_getRelationships() {
        return _persistence_relationshipInfo;
    }

    public void _persistence_setRelationships(List<RelationshipInfo> relationships) {
        _persistence_relationshipInfo = relationships;
    }

    public Link _persistence_getHref() {
        return _persistence_href;
    }

    public void _persistence_setHref(Link href) {
        _persistence_href = href;
    }

    public ItemLinks _persistence_getLinks() {
        return _persistence_links;
    }

    public void _persistence_setLinks(ItemLinks links) {
        _persistence_links = links;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates unchanged;
        // the declared RuntimeException return lets callers write throw sneakyThrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
