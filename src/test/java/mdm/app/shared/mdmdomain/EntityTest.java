/*
 * Checks the behaviour shared by the twelve entity classes, each test running once per class from
 * Records.all, or Records.named for the name rules. It covers isValid with and without a
 * validator, the audit strings, the active status set by record type or by number, the JSON field
 * set and its round trip, and equality by id. Records builds each entity reflectively and fills
 * its text columns, so one test body serves classes whose fields differ.
 */
package mdm.app.shared.mdmdomain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.athena.framework.server.exception.biz.SpartanConstraintViolationException;
import com.athena.framework.server.exception.biz.SpartanIncorrectDataException;
import com.athena.framework.server.helper.EntityValidatorHelper;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface.RECORD_TYPE;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

// Validation, audit, status, JSON and identity, over all twelve entities.
class EntityTest {
	private static final String ALL = "mdm.app.shared.mdmdomain.Records#all";

	@ParameterizedTest
	@MethodSource(ALL)
	void validateAcceptsAGoodRecordOnceAValidatorIsSet(Class<? extends CommonEntityInterface> type) throws Exception {
		// 256 characters is accepted, while the next test uses 257 to be refused, so this value
		// sits exactly at the size limit.
		CommonEntityInterface entity = Records.create(type, "x".repeat(256));
		// Without a validator, isValid throws instead of returning false.
		SpartanIncorrectDataException unset = assertThrows(SpartanIncorrectDataException.class, entity::isValid);
		assertEquals("Entity validator is not set", unset.getMessage());

		entity.setEntityValidator(new EntityValidatorHelper<>());
		// The validated flag is set only by a passing validation, so it is false before the call
		// and true after.
		assertFalse(entity.isEntityValidated());
		assertTrue(entity.isValid());
		assertTrue(entity.isEntityValidated());
	}

	@ParameterizedTest
	@MethodSource("mdm.app.shared.mdmdomain.Records#named")
	void validateRefusesANullOrOverlongNameNamingTheField(Class<? extends CommonEntityInterface> type) throws Exception {
		// A null breaks @NotNull and 257 characters breaks the size limit; either way the message
		// starts with the field name, because the validator joins each property path and message
		// with a space.
		for (String name : new String[] { null, "x".repeat(257) }) {
			CommonEntityInterface entity = Records.create(type, name);
			entity.setEntityValidator(new EntityValidatorHelper<>());
			SpartanConstraintViolationException refused = assertThrows(SpartanConstraintViolationException.class, entity::isValid);
			assertTrue(refused.getMessage().startsWith(Records.nameField(type) + " "), refused.getMessage());
			// A refused record keeps its validated flag false.
			assertFalse(entity.isEntityValidated());
		}
	}

	@ParameterizedTest
	@MethodSource(ALL)
	void auditRecordsCreatorAndUpdater(Class<? extends CommonEntityInterface> type) throws Exception {
		CommonEntityInterface entity = Records.create(type, "North");
		entity.setEntityAudit(1, "creator", RECORD_TYPE.ADD);
		// The DELETE call changes updatedBy, but createdBy keeps the name set by the earlier ADD
		// call.
		entity.setEntityAudit(1, "editor", RECORD_TYPE.DELETE);
		assertEquals("createdBy=creator, updatedBy=editor", entity.getLoggedInUserInfo());

		// Without a record type, a record with no id yet is new: it gets a creator and is made active.
		CommonEntityInterface fresh = Records.create(type, "North");
		fresh.setEntityAudit(1, "creator");
		assertEquals("createdBy=creator, updatedBy=null", fresh.getLoggedInUserInfo());
		assertEquals(1, fresh.getSystemInfo().getActiveStatus());
		fresh.setSystemInformation(0);
		// Once the record has an id it counts as existing: the audit fills only updatedBy and
		// leaves the status of 0 set above untouched.
		Records.setId(fresh, "id-1");
		fresh.setEntityAudit(1, "editor");
		assertEquals("createdBy=creator, updatedBy=editor", fresh.getLoggedInUserInfo());
		assertEquals(0, fresh.getSystemInfo().getActiveStatus());
	}

	@ParameterizedTest
	@MethodSource(ALL)
	void statusFollowsTheRecordTypeAndOnlyMinusOneIsAHardDelete(Class<? extends CommonEntityInterface> type) throws Exception {
		CommonEntityInterface entity = Records.create(type, "North");
		// A new record starts at status 0, which is not a hard delete; only -1 is.
		assertFalse(Records.isHardDelete(entity));
		for (RECORD_TYPE recordType : RECORD_TYPE.values()) {
			entity.setSystemInformation(recordType);
			// ADD and UPDATE give status 1, and DELETE gives 0.
			assertEquals(recordType == RECORD_TYPE.DELETE ? 0 : 1, entity.getSystemInfo().getActiveStatus());
			assertFalse(Records.isHardDelete(entity));
		}
		entity.setSystemInformation(-1);
		assertTrue(Records.isHardDelete(entity));
		entity.setSystemTxnCode(42);
		// getSystemInformation returns the SystemInfo text, with the status and the transaction
		// code.
		assertEquals("activeStatus=-1, txnAccessCode=42", entity.getSystemInformation());
	}

	@ParameterizedTest
	@MethodSource(ALL)
	void jsonUsesThePropertyNamesLeavesOutTheAuditAndReadsBack(Class<? extends CommonEntityInterface> type) throws Exception {
		CommonEntityInterface entity = Records.create(type, "North");
		Records.setId(entity, "id-1");
		// setVersionId is not on the interface, so it is reached by reflection with an int
		// argument.
		type.getMethod("setVersionId", int.class).invoke(entity, 3);
		entity.setEntityAudit(1, "creator", RECORD_TYPE.ADD);
		entity.setSystemTxnCode(5);
		entity.setEntityValidator(new EntityValidatorHelper<>());
		ObjectMapper mapper = new ObjectMapper();

		String json = mapper.writeValueAsString(entity);
		JsonNode tree = mapper.readTree(json);
		// The written fields must be exactly the fields marked @JsonProperty plus these three
		// getters; any extra field, such as the audit, would make the two sets differ.
		Set<String> expected = new TreeSet<>(List.of("primaryKey", "primaryDisplay", "systemInfo"));
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(JsonProperty.class)) {
				expected.add(field.getAnnotation(JsonProperty.class).value());
			}
		}
		Set<String> written = new TreeSet<>();
		tree.fieldNames().forEachRemaining(written::add);
		assertEquals(expected, written);
		assertEquals("id-1", tree.get(Records.idField(type)).asText());
		assertEquals(3, tree.get("versionId").asInt());
		assertEquals(5, tree.at("/systemInfo/txnAccessCode").asInt());
		// The audit user names never reach the JSON.
		assertFalse(json.contains("creator"), json);

		CommonEntityInterface back = mapper.readValue(json, type);
		// Equality goes by id, so the read-back record equals the original, and writing it again
		// must give the same text.
		assertEquals(entity, back);
		assertEquals(json, mapper.writeValueAsString(back));
	}

	@ParameterizedTest
	@MethodSource(ALL)
	void identityIsTheId(Class<? extends CommonEntityInterface> type) throws Exception {
		CommonEntityInterface first = Records.create(type, "North");
		CommonEntityInterface second = Records.create(type, "South");
		assertEquals(first, first);
		// Two records without ids are unequal, so a missing id never matches.
		assertNotEquals(first, second);
		Records.setId(first, "id-1");
		assertNotEquals(first, second);
		assertNotEquals(first, null);
		assertNotEquals(first, "id-1");
		Records.setId(second, "id-1");
		// Once both have the same id they are equal, hash alike and collapse to one entry in a
		// HashSet.
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
		assertEquals(1, new HashSet<>(List.of(first, second)).size());
	}
}
