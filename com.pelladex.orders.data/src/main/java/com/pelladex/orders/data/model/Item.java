/*
 * Maps one row of the ARTIC01F table to a single String key, the only mapped column here, together
 * with the EclipseLink hooks the persistence layer uses. The accessors pass through
 * _persistence_get_code and _persistence_set_code. These run the fetch-group check before each
 * read or write and notify an attached listener before the field changes. Equality and hashing
 * follow the key. The other members hold cache, session, fetch-group and REST state for the
 * persistence layer, and provide cloning and name-based access.
 */
package com.pelladex.orders.data.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
@Table(name = "ARTIC01F")
public class Item implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker,
		PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	/**
	 * String primary key; it stays null until setCode is called, and equals and hashCode then work
	 * with that null.
	 */
	@Id
	@Column(name = "ACDART")
	private String code;

	public Item() {
		super();
	}

	/**
	 * Fetch-checked read of the key.
	 */
	public String getCode() {
		return _persistence_get_code();
	}

	/**
	 * Fetch-checked write that also notifies the listener.
	 */
	public void setCode(String code) {
		_persistence_set_code(code);
	}
	
	/**
	 * Objects.hash over the single key gives 31 plus the String hash, or exactly 31 when the code
	 * is null.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(_persistence_get_code());
	}

	/**
	 * Null-tolerant key comparison: two Items that both lack a code are equal, and an Item with a
	 * code never equals one without.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so subclass instances never compare equal to an Item.
		if (getClass() != obj.getClass())
			return false;
		Item other = (Item) obj;
		return Objects.equals(_persistence_get_code(), other._persistence_get_code());
	}
	
    static final long serialVersionUID = 2038983495867711123L;

    // ===== Start: Persistence Weaving =====
    public Item(PersistenceObject __po) {
    }

    /**
     * Identity slot filled by the persistence layer, apart from the mapped code; cleared again by
     * _persistence_post_clone.
     */
    protected transient Object _persistence_primaryKey;
    public Object _persistence_getId() {
        return this._persistence_primaryKey;
    }
    public void _persistence_setId(Object __id) {
        this._persistence_primaryKey = __id;
    }
    
    /**
     * Cache key slot; not touched by _persistence_post_clone.
     */
    protected transient CacheKey _persistence_cacheKey;
    public CacheKey _persistence_getCacheKey() {
        return this._persistence_cacheKey;
    }
    public void _persistence_setCacheKey(CacheKey __cacheKey) {
        this._persistence_cacheKey = __cacheKey;
    }

    /**
     * While this is null, _persistence_set_code assigns silently.
     */
    protected transient PropertyChangeListener _persistence_listener;
    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }
    public void _persistence_setPropertyChangeListener(PropertyChangeListener __listener) {
        this._persistence_listener = __listener;
    }
    /**
     * Fires only with a listener present and when old and new are different references; writing
     * back the same String object sends nothing.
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
     * True when no fetch group is set or the group contains the attribute; with a group lacking
     * code, the next getCode goes through EntityManagerImpl.processUnfetchedAttribute.
     */
    public boolean _persistence_isAttributeFetched(String attributeName) {
        return (this._persistence_fetchGroup == null) || ( this._persistence_fetchGroup.containsAttributeInternal(attributeName));
    }
    /**
     * Read-side guard, called by _persistence_get_code before the field is returned.
     */
    public void _persistence_checkFetched(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
        }
    }

    /**
     * Write-side guard, called before the old value is captured for the change event.
     */
    public void _persistence_checkFetchedForSet(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
        }
    }

    public void _persistence_resetFetchGroup() {
    }

    /**
     * Session slot; reset to null on clone.
     */
    protected transient Session _persistence_session;
    public Session _persistence_getSession() {
        return this._persistence_session;
    }
    public void _persistence_setSession(Session session) {
        this._persistence_session = session;
    }

    /**
     * Shallow field copy through Object.clone; since Item is Cloneable the catch only satisfies
     * the checked signature, and sneakyThrow rethrows unwrapped.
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
     * Nulls listener, fetch group, session and primary key and returns this, so a shallow copy
     * stops sharing them; cache key, refresh flag and REST slots are kept.
     */
    public Object _persistence_post_clone() {
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * The PersistenceObject constructor ignores its argument, so the new Item starts with a null
     * code.
     */
    public Object _persistence_new(PersistenceObject pObject) {
        return new Item(pObject);
    }

    /**
     * Direct field read by name, bypassing fetch checks and events; any name other than code
     * returns null.
     */
    public Object _persistence_get(String attribute) {
        if (attribute == "code") {
            return this.code;
        }
        return null;
    }

    /**
     * Direct field write without an event; a non-String value fails the cast with
     * ClassCastException, null is accepted, and other names are ignored.
     */
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "code") {
        	this.code = (String) value;
            return;
        }
    }

    /**
     * Transient REST holders with no logic, preserved by _persistence_post_clone.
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
     * Checks the fetch group, then passes the old and new codes to the listener, and only then
     * assigns; assigning first would report the new code as the old one.
     */
    public void _persistence_set_code(String code) {
        _persistence_checkFetchedForSet("code");
        _persistence_propertyChange("code", this.code, code);
        this.code = code;
    }
    // ===== End: Persistence Weaving =====
}
