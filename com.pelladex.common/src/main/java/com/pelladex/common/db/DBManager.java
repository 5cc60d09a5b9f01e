/*
 * Reads the connection settings once, at construction, and then serves two paths. getEntityManager
 * builds an EclipseLink factory the first time a (type, loader) pair is asked for, caches it, and
 * returns a new EntityManager from it on every call. call opens its own JDBC connection each time,
 * binds the program's parameters by position and executes one CALL statement. Both paths look up
 * each value through setting.
 */
package com.pelladex.common.db;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.PersistenceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.persistence.config.PersistenceUnitProperties;
import org.eclipse.persistence.jpa.PersistenceProvider;
import org.osgi.service.component.annotations.Component;

/**
 * Connection settings come from db.properties in this bundle (keys DB2.url, DB2.user,
 * DB2.password); a system property of the same name overrides each key.
 */
@Component(service = IDBManager.class)
public class DBManager implements IDBManager {

	/**
	 * Filled once by the constructor and only read afterwards; it supplies the fallback for every
	 * setting lookup.
	 */
	private final Properties settings = new Properties();
	// one factory per type and class loader
	private final Map<List<Object>, EntityManagerFactory> factories = new ConcurrentHashMap<>();

	public DBManager() {
		// The leading slash makes the resource name absolute, so it is looked up from the root of
		// the class path that loads this class.
		try (InputStream in = DBManager.class.getResourceAsStream("/db.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * With DB2 and "url" the key is "DB2.url". The result is null when neither the system
	 * properties nor the file define the key.
	 */
	private String setting(DBType type, String key) {
		String name = type.name() + "." + key;
		return System.getProperty(name, settings.getProperty(name));
	}

	@Override
	public EntityManager getEntityManager(DBType type, ClassLoader loader) {
		// Lists compare element by element, so calls with the same type and the same loader
		// instance share one factory. Settings read when a factory is first built stay fixed in
		// that factory. List.of rejects a null loader, and Map.of rejects a setting that resolves
		// to null.
		return factories.computeIfAbsent(List.of(type, loader), k -> {
			// The provider is called directly: under OSGi the Persistence bootstrap does not see it.
			Map<String, Object> props = Map.of(PersistenceUnitProperties.CLASSLOADER, loader,
					PersistenceUnitProperties.JDBC_URL, setting(type, "url"),
					PersistenceUnitProperties.JDBC_USER, setting(type, "user"),
					PersistenceUnitProperties.JDBC_PASSWORD, setting(type, "password"));
			return new PersistenceProvider().createEntityManagerFactory(type.name(), props);
		}).createEntityManager();
	}

	@Override
	public void call(DBType type, ProgramDefinition program) {
		Object[] parms = program.parms();
		// Program "P1" in library "LIB" with two parms gives "CALL LIB.P1(?, ?)"; with no parms it
		// gives "CALL LIB.P1()".
		String sql = "CALL " + program.library() + "." + program.program() + "("
				+ String.join(", ", Collections.nCopies(parms.length, "?")) + ")";
		// auto-commit: the call is committed when it returns
		try (Connection con = DriverManager.getConnection(setting(type, "url"), setting(type, "user"),
				setting(type, "password")); PreparedStatement st = con.prepareStatement(sql)) {
			for (int i = 0; i < parms.length; i++) {
				// JDBC parameter indexes start at 1, so parms[0] binds to the first placeholder.
				st.setObject(i + 1, parms[i]);
			}
			st.execute();
		} catch (SQLException e) {
			// Failures surface as the unchecked PersistenceException, the same exception type that
			// JPA users of this interface handle.
			throw new PersistenceException(e);
		}
	}
}
