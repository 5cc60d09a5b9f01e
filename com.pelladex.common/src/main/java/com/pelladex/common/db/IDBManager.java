package com.pelladex.common.db;

import jakarta.persistence.EntityManager;

/**
 * Access to the company databases: JPA entity managers and program calls.
 */
public interface IDBManager {

	enum DBType {
		DB2
	}

	/**
	 * A new EntityManager of the persistence unit named after the type, found through the given
	 * class loader. The caller closes it.
	 */
	EntityManager getEntityManager(DBType type, ClassLoader loader);

	/**
	 * Runs CALL library.program(parms...) and commits.
	 */
	void call(DBType type, ProgramDefinition program);
}
