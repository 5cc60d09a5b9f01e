/*
 * Maps one row of the TABPQ00F table to a String key and two decimal columns, coeVen and coeAcq,
 * with the EclipseLink hooks written out in the class. Each public accessor delegates to a
 * matching _persistence_get_ or _persistence_set_ method. The getter checks the fetch group before
 * reading. The setter checks it, fires a change event with the old value, and then stores the new
 * one. Equality and hashing use only the key, so two rows that differ only in their coefficients
 * are equal. The rest holds persistence-layer state and provides cloning and name-based field
 * access.
 */
package com.pelladex.orders.data.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@Entity
@Table(name = "TABPQ00F")
public class ItemMultPrice implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {

	/**
	 * String primary key; null until set, and both equals and hashCode accept that null.
	 */
	@Id
	@Column(name = "TPRART")
	private String code;
	
	/**
	 * Precision 16 with scale 9 leaves 7 digits before the point, so the widest column value is
	 * 9999999.999999999.
	 */
	@Column(name = "TPRQTV", precision=16, scale=9)
	private BigDecimal coeVen;

	/**
	 * Same precision and scale as coeVen.
	 */
	@Column(name = "TPRQTA", precision=16, scale=9)
	private BigDecimal coeAcq;

	public ItemMultPrice() {
		super();
	}

	/**
	 * Read through the fetch-checked key getter.
	 */
	public String getCode() {
		return _persistence_get_code();
	}

	public void setCode(String code) {
		_persistence_set_code(code);
	}
	
	/**
	 * Fetch-checked read; returns null when the column was never set.
	 */
	public BigDecimal getCoeVen() {
		return _persistence_get_coeVen();
	}

	/**
	 * Routes through the fetch check and the change event before storing.
	 */
	public void setCoeVen(BigDecimal coeVen) {
		_persistence_set_coeVen(coeVen);
	}

	/**
	 * Fetch-checked read of coeAcq.
	 */
	public BigDecimal getCoeAcq() {
		return _persistence_get_coeAcq();
	}

	/**
	 * Routes through the fetch check and the change event before storing.
	 */
	public void setCoeAcq(BigDecimal coeAcq) {
		_persistence_set_coeAcq(coeAcq);
	}	
	
	/**
	 * Only the key contributes: 31 plus the String hash, or 31 for a null code, whatever the
	 * coefficients hold.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(_persistence_get_code());
	}

	/**
	 * Compares keys with Objects.equals, so rows with the same code but different coeVen or coeAcq
	 * are equal, and two rows with null codes are equal too.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact runtime class; a subclass instance never matches.
		if (getClass() != obj.getClass())
			return false;
		ItemMultPrice other = (ItemMultPrice) obj;
		return Objects.equals(_persistence_get_code(), other._persistence_get_code());
	}
	
    static final long serialVersionUID = 6670875871895600040L;

    // ===== Start: Persistence Weaving =====
    public ItemMultPrice(PersistenceObject __po) {
    }

    /**
     * Identity slot set by the persistence layer; reset by _persistence_post_clone.
     */
    protected transient Object _persistence_primaryKey;
    public Object _persistence_getId() {
        return this._persistence_primaryKey;
    }
    public void _persistence_setId(Object __id) {
        this._persistence_primaryKey = __id;
    }
    
    /**
     * Cache key slot; survives _persistence_post_clone.
     */
    protected transient CacheKey _persistence_cacheKey;
    public CacheKey _persistence_getCacheKey() {
        return this._persistence_cacheKey;
    }
    public void _persistence_setCacheKey(CacheKey __cacheKey) {
        this._persistence_cacheKey = __cacheKey;
    }

    /**
     * Setters notify only while this is non-null.
     */
    protected transient PropertyChangeListener _persistence_listener;
    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }
    public void _persistence_setPropertyChangeListener(PropertyChangeListener __listener) {
        this._persistence_listener = __listener;
    }
    /**
     * Compares references, not values: two BigDecimal objects both holding 1.5 count as different
     * and fire an event, while passing the same object twice does not.
     */
    public void _persistence_propertyChange(String __name, Object __oldValue, Object __newValue) {
        if ((this._persistence_listener != null) && ((__oldValue != __newValue))) {
            this._persistence_listener.propertyChange(new PropertyChangeEvent(this, __name, __oldValue, __newValue));
        }
    }

    @Transient
    protected FetchGroup _persistence_fetchGroup;
    public FetchGroup _persistence_getFetchGroup() {
        return this._persistence_fetchGroup;
    }
    public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
        this._persistence_fetchGroup = fetchGroup;
    }
    
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    public boolean _persistence_shouldRefreshFetchGroup() {
        return this._persistence_shouldRefreshFetchGroup;
    }
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }
    
    /**
     * Example: a fetch group holding code and coeVen makes coeAcq unfetched, so getCoeAcq first
     * goes through EntityManagerImpl.processUnfetchedAttribute.
     */
    public boolean _persistence_isAttributeFetched(String attributeName) {
        return (this._persistence_fetchGroup == null) || ( this._persistence_fetchGroup.containsAttributeInternal(attributeName));
    }
    /**
     * Guard run by each getter before its field is returned.
     */
    public void _persistence_checkFetched(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
        }
    }

    /**
     * Guard run by each setter before the old value is captured for the change event.
     */
    public void _persistence_checkFetchedForSet(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
        }
    }

    public void _persistence_resetFetchGroup() {
    }

    /**
     * Session slot; cleared on clone.
     */
    protected transient Session _persistence_session;
    public Session _persistence_getSession() {
        return this._persistence_session;
    }
    public void _persistence_setSession(Session session) {
        this._persistence_session = session;
    }

    /**
     * Shallow copy from Object.clone; the two BigDecimal fields end up shared between source and
     * copy. The catch only satisfies the checked signature, and sneakyThrow rethrows the exception
     * unwrapped.
     */
    public Object _persistence_shallow_clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Nulls listener, fetch group, session and primary key and returns this; the cache key,
     * refresh flag and REST slots stay as copied.
     */
    public Object _persistence_post_clone() {
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * Blank instance through the constructor that ignores its argument: code, coeVen and coeAcq
     * all start null.
     */
    public Object _persistence_new(PersistenceObject pObject) {
        return new ItemMultPrice(pObject);
    }

    /**
     * Direct read by attribute name, with no fetch check and no event; a name matching none of the
     * three checks returns null.
     */
    public Object _persistence_get(String attribute) {
        if (attribute == "code") {
            return this.code;
        }
        if (attribute == "coeAcq") {
            return this.coeAcq;
        }
        if (attribute == "coeVen") {
            return this.coeVen;
        }
        return null;
    }

    /**
     * Direct write without an event; each cast rejects a value of the wrong type with
     * ClassCastException, null passes every cast, and unmatched names are ignored.
     */
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "code") {
        	this.code = (String) value;
            return;
        }
        if (attribute == "coeAcq") {
        	this.coeAcq = (BigDecimal) value;
            return;
        }
        if (attribute == "coeVen") {
        	this.coeVen = (BigDecimal)value;
            return;
        }
    }

    /**
     * Transient REST holders with no logic, kept across _persistence_post_clone.
     */
    protected transient List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_relationshipInfo;
    public List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_getRelationships() {
        return this._persistence_relationshipInfo;
    }
    public void _persistence_setRelationships(List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> relationships) {
        this._persistence_relationshipInfo = relationships;
    }

    protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_href;
    public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref() {
        return this._persistence_href;
    }
    public void _persistence_setHref(org.eclipse.persistence.internal.jpa.rs.metadata.model.Link href) {
        this._persistence_href = href;
    }

    protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_links;
    public org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_getLinks() {
        return this._persistence_links;
    }
    public void _persistence_setLinks(org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks links) {
        this._persistence_links = links;
    }

    public String _persistence_get_code() {
        _persistence_checkFetched("code");
        return code;
    }
    /**
     * Check, notify with the old code, then assign; reversing the last two steps would hand the
     * listener the new code as the old one.
     */
    public void _persistence_set_code(String code) {
        _persistence_checkFetchedForSet("code");
        _persistence_propertyChange("code", this.code, code);
        this.code = code;
    }

    public BigDecimal _persistence_get_coeAcq() {
        _persistence_checkFetched("coeAcq");
        return coeAcq;
    }
    /**
     * Same check-notify-assign order as the key setter; an equal but separately created BigDecimal
     * still produces an event.
     */
    public void _persistence_set_coeAcq(BigDecimal coeAcq) {
        _persistence_checkFetchedForSet("coeAcq");
        _persistence_propertyChange("coeAcq", this.coeAcq, coeAcq);
        this.coeAcq = coeAcq;
    }

    public BigDecimal _persistence_get_coeVen() {
        _persistence_checkFetched("coeVen");
        return coeVen;
    }
    /**
     * Check, notify, then assign, mirroring _persistence_set_coeAcq.
     */
    public void _persistence_set_coeVen(BigDecimal coeVen) {
        _persistence_checkFetchedForSet("coeVen");
        _persistence_propertyChange("coeVen", this.coeVen, coeVen);
        this.coeVen = coeVen;
    }
    // ===== End: Persistence Weaving =====
    
}
