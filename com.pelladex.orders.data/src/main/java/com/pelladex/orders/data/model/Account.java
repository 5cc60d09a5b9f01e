/*
 * Maps one row of the PIANO01E table to a numeric key and a description, with the EclipseLink
 * persistence hooks written out in the class itself. The public getters and setters route through
 * the _persistence_get_ and _persistence_set_ methods. Those methods check the current fetch group
 * first, then report the change to any attached listener, and only then touch the field. Equality
 * and hashing depend on the key alone. The remaining members hold state the persistence layer
 * attaches to the instance (primary key, cache key, session, fetch group, REST link data) and
 * provide cloning and name-based field access.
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
@Table(name = "PIANO01E")
public class Account implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker,
		PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	/**
	 * Primary key held as a primitive, so an Account on which setCode has never been called
	 * carries 0 rather than null.
	 */
	@Id
	@Column(name = "PCODIC")
	private long code;

	@Column(name = "PRAGSO")
	private String description;

	public Account() {
		super();
	}

	/**
	 * Reads through _persistence_get_code, so the fetch check runs before the key is returned.
	 */
	public long getCode() {
		return _persistence_get_code();
	}

	/**
	 * Delegates so that the fetch check and the change notification both happen before the new key
	 * is stored.
	 */
	public void setCode(long code) {
		_persistence_set_code(code);
	}

	public String getDescription() {
		return _persistence_get_description();
	}

	public void setDescription(String description) {
		_persistence_set_description(description);
	}

	@Override
	public int hashCode() {
		// Boxes the key into a one-element array hash, giving 31 plus the Long hash; for code 5
		// the result is 31 + 5 = 36.
		return Objects.hash(_persistence_get_code());
	}

	/**
	 * Two Accounts are equal when their keys match, whatever their descriptions; two instances
	 * still at the default key 0 therefore compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so an instance of any subclass never equals a plain
		// Account.
		if (getClass() != obj.getClass())
			return false;
		Account other = (Account) obj;
		if (_persistence_get_code() == other._persistence_get_code())
			return true;
		return false;
	}
    static final long serialVersionUID = -4661394498458683559L;

    // ===== Start: Persistence Weaving =====
    public Account(PersistenceObject __po) {
    }

    /**
     * Identity slot set by the persistence layer, separate from the mapped code field;
     * _persistence_post_clone resets it to null.
     */
    protected transient Object _persistence_primaryKey;
    public Object _persistence_getId() {
        return this._persistence_primaryKey;
    }
    public void _persistence_setId(Object __id) {
        this._persistence_primaryKey = __id;
    }
    
    /**
     * Cache key slot; _persistence_post_clone does not clear it, so a copy keeps its source's
     * cache key.
     */
    protected transient CacheKey _persistence_cacheKey;
    public CacheKey _persistence_getCacheKey() {
        return this._persistence_cacheKey;
    }
    public void _persistence_setCacheKey(CacheKey __cacheKey) {
        this._persistence_cacheKey = __cacheKey;
    }

    /**
     * Receiver of change events; while it is null, the setters assign without notifying anyone.
     */
    protected transient PropertyChangeListener _persistence_listener;
    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }
    public void _persistence_setPropertyChangeListener(PropertyChangeListener __listener) {
        this._persistence_listener = __listener;
    }
    /**
     * Fires only when a listener is set and the two arguments are different references, so passing
     * the very same object as old and new value produces no event.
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
     * Example: with a fetch group holding only code, asking about description returns false, and
     * the next getDescription call takes the unfetched-attribute path.
     */
    public boolean _persistence_isAttributeFetched(String attributeName) {
        return (this._persistence_fetchGroup == null) || ( this._persistence_fetchGroup.containsAttributeInternal(attributeName));
    }
    /**
     * Hands the entity and attribute name to EntityManagerImpl before an attribute the fetch group
     * left out is read; fetched attributes pass straight through.
     */
    public void _persistence_checkFetched(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
        }
    }

    /**
     * Same test as for reads, but routed to the set variant, so an unfetched attribute is
     * processed before its old value is taken for the change event.
     */
    public void _persistence_checkFetchedForSet(String attributeName) {
        if (!_persistence_isAttributeFetched(attributeName)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
        }
    }

    public void _persistence_resetFetchGroup() {
    }

    /**
     * Session slot; a clone loses it through _persistence_post_clone.
     */
    protected transient Session _persistence_session;
    public Session _persistence_getSession() {
        return this._persistence_session;
    }
    public void _persistence_setSession(Session session) {
        this._persistence_session = session;
    }

    /**
     * Field-by-field copy from Object.clone; because the class is Cloneable, the catch exists only
     * for the checked signature, and sneakyThrow would pass the exception on unwrapped.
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
     * Clears listener, fetch group, session and primary key on this instance and returns it, so a
     * shallow copy no longer shares them with its source; the cache key, refresh flag and REST
     * fields stay as copied.
     */
    public Object _persistence_post_clone() {
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * Builds a blank instance through the PersistenceObject constructor, which ignores its
     * argument and leaves code at 0 and description at null.
     */
    public Object _persistence_new(PersistenceObject pObject) {
        return new Account(pObject);
    }

    /**
     * Reads fields directly by attribute name, with no fetch check and no change event; the key
     * comes back boxed as a Long, and a name that matches neither check returns null.
     */
    public Object _persistence_get(String attribute) {
        if (attribute == "code") {
            return this.code;
        }
        if (attribute == "description") {
            return this.description;
        }
        return null;
    }

    /**
     * Writes fields directly and fires no event; the value for code must be a Long, since null
     * fails unboxing with a NullPointerException; names that match neither check are ignored.
     */
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "code") {
        	this.code = (long)value;
            return;
        }
        if (attribute == "description") {
        	this.description = (String)value;
            return;
        }
    }

    /**
     * The relationship, href and link slots below are plain transient holders with no logic of
     * their own, and _persistence_post_clone leaves all three as copied.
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

    public long _persistence_get_code() {
        _persistence_checkFetched("code");
        return code;
    }
    /**
     * The order matters: the fetch check runs first, then the event carries the old value, then
     * the field is overwritten; assigning first would lose the old value. Boxing both keys into
     * fresh Long objects makes them distinct references, so a listener is notified even when the
     * new key equals the old one.
     */
    @SuppressWarnings("deprecation")
    public void _persistence_set_code(long code) {
        _persistence_checkFetchedForSet("code");
        _persistence_propertyChange("code", new Long(this.code), new Long(code));
        this.code = code;
    }

    public String _persistence_get_description() {
        _persistence_checkFetched("description");
        return description;
    }
    /**
     * Unlike the key setter, this passes the String references themselves, so setting the
     * identical String object again raises no event.
     */
    public void _persistence_set_description(String description) {
        _persistence_checkFetchedForSet("description");
        _persistence_propertyChange("description", this.description, description);
        this.description = description;
    }

    // ===== End: Persistence Weaving =====
}
