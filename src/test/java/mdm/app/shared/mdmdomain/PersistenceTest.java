/*
 * Runs the entities through the "mdm" persistence unit on an in-memory H2 database that all tests
 * in the class share, opened once before them and closed after them. Every save and query goes
 * through write and find, each with a fresh EntityManager, so the entities the tests hold are
 * detached and later changes reach the database only through merge. Stored columns are checked
 * with native SQL after evicting the shared cache, so the values come from the table. Since the
 * database is shared, each test saves new records and looks them up by their own ids or values.
 */
package mdm.app.shared.mdmdomain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface.RECORD_TYPE;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.OptimisticLockException;
import javax.persistence.Persistence;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

// Save, find and update through the shipped persistence unit on an in-memory H2 database.
class PersistenceTest {
	private static final String ALL = "mdm.app.shared.mdmdomain.Records#all";
	private static EntityManagerFactory factory;

	@BeforeAll
	static void open() {
		// DB_CLOSE_DELAY=-1 keeps the database alive between managers, so rows written by one test
		// step are there for the next.
		factory = Persistence.createEntityManagerFactory("mdm", Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:mdm;DB_CLOSE_DELAY=-1"));
	}

	@AfterAll
	static void close() {
		factory.close();
	}

	@ParameterizedTest
	@MethodSource(ALL)
	void saveGivesAUuidAndStoresEveryColumn(Class<? extends CommonEntityInterface> type) throws Exception {
		CommonEntityInterface entity = Records.create(type, "save-" + type.getSimpleName());
		entity.setEntityAudit(1, "creator", RECORD_TYPE.ADD);
		entity.setEntityAudit(1, "editor", RECORD_TYPE.UPDATE);
		entity.setSystemTxnCode(7);
		// The set takes the entity before it has an id; removing it after the save shows that its
		// hash did not change when the id was assigned.
		HashSet<CommonEntityInterface> held = new HashSet<>(List.of(entity));
		write(entity, false);
		assertTrue(held.remove(entity));
		String id = Records.id(entity);
		// The id must be a UUID in lower-case canonical form: parsing it and printing it back
		// gives the same text.
		assertEquals(id.toLowerCase(), UUID.fromString(id).toString());

		// Evicting the cache makes the native query and em.find read the row from the table rather
		// than from memory.
		factory.getCache().evictAll();
		EntityManager em = factory.createEntityManager();
		Object[] row = (Object[]) em.createNativeQuery("select versionId, createdBy, updatedBy, activeStatus, txnAccessCode from "
				+ Records.table(type) + " where " + Records.idField(type) + " = ?").setParameter(1, id).getSingleResult();
		// Expected: version 1 after the first insert, both audit names, status 1 from the ADD
		// audit and transaction code 7.
		assertEquals("1 creator editor 1 7", row[0] + " " + row[1] + " " + row[2] + " " + row[3] + " " + row[4]);
		CommonEntityInterface read = em.find(type, id);
		em.close();
		// Each property is compared through its getter, found by name through Records.get.
		for (String property : new String[] { "primaryKey", "versionId", "loggedInUserInfo", "systemInformation" }) {
			assertEquals(Records.get(entity, property), Records.get(read, property));
		}
		assertEquals("save-" + type.getSimpleName(), Records.get(read, Records.textField(type)));
	}

	@ParameterizedTest
	@MethodSource(ALL)
	void findByIdReturnsActiveRecordsOnly(Class<? extends CommonEntityInterface> type) throws Exception {
		CommonEntityInterface entity = saved(type, "find");
		String query = type.getSimpleName() + ".findById";
		// Before the delete the query returns exactly the saved record, compared by id.
		assertEquals(List.of(entity), find(query, Records.idField(type), Records.id(entity)));

		entity.setSystemInformation(RECORD_TYPE.DELETE);
		write(entity, true);
		assertEquals(List.of(), find(query, Records.idField(type), Records.id(entity)));
		EntityManager em = factory.createEntityManager();
		// The row is still in the table after the DELETE, so the delete is soft and only the query
		// filters it out.
		assertEquals(1L, ((Number) em.createNativeQuery("select count(*) from " + Records.table(type) + " where "
				+ Records.idField(type) + " = ?").setParameter(1, Records.id(entity)).getSingleResult()).longValue());
		em.close();
	}

	@Test
	void usercirclemapIsFoundByUserAndByCircleWhileActive() throws Exception {
		Usercirclemap map = new Usercirclemap();
		map.setUserid("user-1");
		map.setCircleid("circle-1");
		map.setEntityAudit(1, "creator", RECORD_TYPE.ADD);
		Usercirclemap other = new Usercirclemap();
		other.setUserid("user-2");
		other.setCircleid("circle-1");
		other.setEntityAudit(1, "creator", RECORD_TYPE.ADD);
		write(map, false);
		write(other, false);
		assertEquals(List.of(map), find("Usercirclemap.findByUserid", "userid", "user-1"));
		// Both maps share circle-1, so the circle query returns two rows while the user query
		// returns one.
		assertEquals(2, find("Usercirclemap.findByCircleid", "circleid", "circle-1").size());

		map.setSystemInformation(RECORD_TYPE.DELETE);
		write(map, true);
		assertEquals(List.of(), find("Usercirclemap.findByUserid", "userid", "user-1"));
		// After the soft delete, only the other map remains under the circle.
		assertEquals(List.of(other), find("Usercirclemap.findByCircleid", "circleid", "circle-1"));
	}

	@ParameterizedTest
	@MethodSource(ALL)
	void updateRaisesTheVersionAndRefusesAStaleOne(Class<? extends CommonEntityInterface> type) throws Exception {
		CommonEntityInterface entity = saved(type, "first");
		CommonEntityInterface stale = Records.create(type, "stale");
		// The stale copy has the same id and version 1, as if it had been read before the update
		// below.
		Records.setId(stale, Records.id(entity));
		type.getMethod("setVersionId", int.class).invoke(stale, 1);

		Records.fill(entity, "second");
		CommonEntityInterface merged = write(entity, true);
		// The merge raises the version from 1 to 2 on the returned managed copy.
		assertEquals(2, Records.get(merged, "versionId"));

		// The stale copy still carries version 1, which no longer matches the stored 2, so the
		// commit fails and write's finally block rolls the transaction back.
		assertThrows(OptimisticLockException.class, () -> write(stale, true));
		factory.getCache().evictAll();
		EntityManager em = factory.createEntityManager();
		CommonEntityInterface kept = em.find(type, Records.id(entity));
		em.close();
		// The failed merge left the row as the good update wrote it.
		assertEquals(2, Records.get(kept, "versionId"));
		assertEquals("second", Records.get(kept, Records.textField(type)));
	}

	private static CommonEntityInterface saved(Class<? extends CommonEntityInterface> type, String value) throws Exception {
		CommonEntityInterface entity = Records.create(type, value);
		entity.setEntityAudit(1, "creator", RECORD_TYPE.ADD);
		return write(entity, false);
	}

	/**
	 * Persists a new entity or merges a detached one in its own transaction. For a merge it
	 * returns the managed copy, which carries the raised version, while the object passed in keeps
	 * the old one. If commit throws, the finally block rolls back the open transaction before
	 * closing the manager.
	 */
	private static CommonEntityInterface write(CommonEntityInterface entity, boolean merge) {
		EntityManager em = factory.createEntityManager();
		try {
			em.getTransaction().begin();
			CommonEntityInterface managed = entity;
			if (merge) {
				managed = em.merge(entity);
			} else {
				em.persist(entity);
			}
			em.getTransaction().commit();
			return managed;
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	/**
	 * Returns the raw result list; because entities are equal by id, tests can compare it with
	 * List.of of the records they saved.
	 */
	private static List<?> find(String query, String parameter, String value) {
		EntityManager em = factory.createEntityManager();
		try {
			return em.createNamedQuery(query).setParameter(parameter, value).getResultList();
		} finally {
			em.close();
		}
	}
}
