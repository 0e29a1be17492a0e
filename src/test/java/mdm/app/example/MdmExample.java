/*
 * Walks a caller through the entities end to end on the "mdm" persistence unit over a named
 * in-memory H2 database. It validates and saves a Circle and a Uom, then saves a Usercirclemap
 * that points at the saved circle, reads them back through named queries, merges a rename,
 * soft-deletes the Uom and prints the renamed circle as JSON. Each step opens its own
 * EntityManager, so the detached objects carry the state from one step to the next. The map is
 * built after the circle is persisted and flushed because it stores the circle's id.
 */
package mdm.app.example;

import com.athena.framework.server.helper.EntityValidatorHelper;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface.RECORD_TYPE;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mdm.app.shared.mdmdomain.Circle;
import mdm.app.shared.mdmdomain.Uom;
import mdm.app.shared.mdmdomain.Usercirclemap;

// What a caller does with the library: open the unit on an in-memory H2 database, then save, find,
// update, soft-delete and write JSON, printing what each step returned.
public class MdmExample {
	public static void main(String[] args) throws Exception {
		Map<String, String> connection = new HashMap<>();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database open after its last connection closes, so
		// the rows survive from one EntityManager to the next.
		connection.put("javax.persistence.jdbc.url", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
		connection.put("javax.persistence.jdbc.user", "sa");
		EntityManagerFactory factory = Persistence.createEntityManagerFactory("mdm", connection);
		EntityValidatorHelper<Object> validator = new EntityValidatorHelper<>();

		Circle circle = new Circle();
		circle.setCirclename("North");
		Uom uom = new Uom();
		uom.setUomname("Kilogram");
		// An ADD audit fills createdBy and makes the record active; a record left at status 0
		// would not be returned by the findById queries below.
		circle.setEntityAudit(1, "admin", RECORD_TYPE.ADD);
		uom.setEntityAudit(1, "admin", RECORD_TYPE.ADD);
		circle.setEntityValidator(validator);
		uom.setEntityValidator(validator);
		// isValid throws SpartanIncorrectDataException when no validator is set, so
		// setEntityValidator has to come first.
		System.out.println("valid: circle " + circle.isValid() + ", uom " + uom.isValid());

		EntityManager em = factory.createEntityManager();
		em.getTransaction().begin();
		em.persist(circle);
		em.persist(uom);
		em.flush();
		Usercirclemap map = new Usercirclemap();
		map.setUserid("user-7");
		// The map holds the circle's generated id as plain text in its circleid column.
		map.setCircleid(circle.getCircleid());
		map.setEntityAudit(1, "admin", RECORD_TYPE.ADD);
		map.setEntityValidator(validator);
		System.out.println("valid: usercirclemap " + map.isValid());
		em.persist(map);
		em.getTransaction().commit();
		em.close();
		System.out.println("saved: circle " + circle.getCircleid() + ", uom " + uom.getUomid() + ", usercirclemap " + map.getUsercircleid());

		em = factory.createEntityManager();
		Circle found = em.createNamedQuery("Circle.findById", Circle.class).setParameter("circleid", circle.getCircleid()).getSingleResult();
		System.out.println("Circle.findById: " + found.getCirclename() + " [" + found.getSystemInformation() + "; " + found.getLoggedInUserInfo() + "]");
		for (Usercirclemap m : em.createNamedQuery("Usercirclemap.findByUserid", Usercirclemap.class).setParameter("userid", "user-7").getResultList()) {
			System.out.println("Usercirclemap.findByUserid: user " + m.getUserid() + " in circle " + m.getCircleid());
		}
		System.out.println("Uom.findById: " + em.createNamedQuery("Uom.findById").setParameter("uomid", uom.getUomid()).getResultList().size() + " found");
		em.close();

		// The found circle is detached once its manager closed, so the rename reaches the database
		// only through the merge below.
		found.setCirclename("North-East");
		found.setEntityAudit(1, "editor", RECORD_TYPE.UPDATE);
		em = factory.createEntityManager();
		em.getTransaction().begin();
		Circle updated = em.merge(found);
		em.getTransaction().commit();
		em.close();
		// The merge returns a managed copy with the raised version, while the detached found keeps
		// the old one, so this prints, for example, 1 -> 2.
		System.out.println("updated: " + updated.getCirclename() + ", versionId " + found.getVersionId() + " -> " + updated.getVersionId());

		// DELETE sets activeStatus to 0, a soft delete: the row stays, but Uom.findById no longer
		// returns it, so the next count is 0.
		uom.setSystemInformation(RECORD_TYPE.DELETE);
		em = factory.createEntityManager();
		em.getTransaction().begin();
		em.merge(uom);
		em.getTransaction().commit();
		System.out.println("Uom.findById after delete: " + em.createNamedQuery("Uom.findById").setParameter("uomid", uom.getUomid()).getResultList().size() + " found");
		em.close();

		System.out.println("JSON: " + new ObjectMapper().writeValueAsString(updated));
		factory.close();
	}
}
