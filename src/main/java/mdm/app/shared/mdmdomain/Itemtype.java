/*
 * Maps one item-type record to a table row and to JSON, where the record is a name plus a
 * generated string id. Writes go through setEntityAudit, which records the acting user and,
 * through setSystemInformation, sets activeStatus in the embedded SystemInfo. The findById query
 * returns only rows whose activeStatus is 1. isValid passes the entity to an
 * EntityValidatorHelper, which must first be set with setEntityValidator. Equality follows the id
 * once one exists, while the hash is the same for every instance.
 */
package mdm.app.shared.mdmdomain;

import com.athena.annotation.Complexity;
import com.athena.annotation.SourceCodeAuthorClass;
import com.athena.framework.server.exception.biz.SpartanConstraintViolationException;
import com.athena.framework.server.exception.biz.SpartanIncorrectDataException;
import com.athena.framework.server.helper.EntityValidatorHelper;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import mdm.app.shared.EntityAudit;
import mdm.app.shared.SystemInfo;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;

@Table(name="ast_Itemtype_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", updatedBy = "developer@vendor.example", versionNumber = "3", comments = "Itemtype", complexity = Complexity.LOW)
@NamedQueries({
// Matches only activeStatus 1, so a row set to 0 by a DELETE audit, or set to -1, is not found
// even when its id matches.
@NamedQuery(name="Itemtype.findById", query="select e from Itemtype e where e.systemInfo.activeStatus=1 and e.itemtypeid =:itemtypeid")
})
public class Itemtype implements Serializable,CommonEntityInterface,Comparator<Itemtype> {

	// Bean validation requires the name and allows at most 256 characters; the JSON key matches
	// the column name.
	@Column(name = "itemtypename")
	@JsonProperty("itemtypename")
	@NotNull
	@Size(min = 0, max = 256)
	private String itemtypename;
	@Transient
	private String primaryKey;
	// The generator named UUIDGenerator fills this on persist, so it is null on a new instance.
	// setEntityAudit and equals both use that null to tell a new record from a stored one.
	@Id
	@Column(name = "itemtypeid")
	@GeneratedValue(generator = "UUIDGenerator")
	@JsonProperty("itemtypeid")
	private String itemtypeid;
	// Neither persisted nor serialized; isValid throws until it is set.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	// JPA optimistic-lock counter: the provider increments it on each update, and a write that
	// carries an older value fails.
	@Version
	@Column(name = "versionId")
	@JsonProperty("versionId")
	private int versionId;
	// Kept out of JSON, so the creator and updater stay on the server side; both setEntityAudit
	// overloads recreate it if it is null.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();

	public String getItemtypename() {
		return itemtypename;
	}

	// A null argument leaves the current name in place, so an update that omits the name keeps it.
	public void setItemtypename(String _itemtypename) {
		if (_itemtypename != null) {
			this.itemtypename = _itemtypename;
		}
	}

	// Derived from the id, not from the primaryKey field that setPrimaryKey writes.
	public String getPrimaryKey() {
		return itemtypeid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return itemtypeid;
	}

	public String getItemtypeid() {
		return itemtypeid;
	}

	public void setItemtypeid(String _itemtypeid) {
		this.itemtypeid = _itemtypeid;
	}

	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int _versionId) {
		this.versionId = _versionId;
	}

	@Transient
	private String primaryDisplay;

	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay = _primaryDisplay;
	}

	public SystemInfo getSystemInfo() {
		return systemInfo;
	}

	public void setSystemInfo(SystemInfo _systemInfo) {
		this.systemInfo = _systemInfo;
	}

	// Only activeStatus -1 counts as a hard delete, so the 0 left by a DELETE audit returns false.
	// A null SystemInfo is replaced first, so this check can change state.
	@JsonIgnore
	public boolean isHardDelete() {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		if (systemInfo.getActiveStatus() == -1) {
			return true;
		}
		return false;
	}

	@JsonIgnore
	public boolean isValid() throws SpartanConstraintViolationException,
			SpartanIncorrectDataException {

		// Returns the validator's verdict; with no validator set it throws
		// SpartanIncorrectDataException instead of returning false.
		boolean isValid = false;
		if (entityValidator != null) {
			isValid = entityValidator.validateEntity(this);
		} else {
			throw new SpartanIncorrectDataException(
					"Entity validator is not set");
		}

		return isValid;
	}

	public void setEntityValidator(
			EntityValidatorHelper<Object> _validateFactory) {
		this.entityValidator = _validateFactory;

	}

	// Example with user "u1": ADD sets createdBy to u1 and activeStatus to 1, DELETE sets
	// updatedBy to u1 and activeStatus to 0, and any other type sets updatedBy and activeStatus 1.
	public void setEntityAudit(int customerId, String userId,
			CommonEntityInterface.RECORD_TYPE recordType) {
		System.out.println("Setting logged in user info for " + recordType);
		if (entityAudit == null) {
			entityAudit = new EntityAudit();
		}
		if (recordType == RECORD_TYPE.ADD) {
			entityAudit.setCreatedBy(userId);
		} else {
			entityAudit.setUpdatedBy(userId);
		}
		setSystemInformation(recordType);
	}

	// Tells new from existing by whether the id is still null. A new record gets createdBy and
	// activeStatus 1; an existing one gets only updatedBy and keeps its status.
	public void setEntityAudit(int customerId, String userId) {
		if (entityAudit == null) {
			entityAudit = new EntityAudit();
		}
		if (this.getPrimaryKey() == null) {
			entityAudit.setCreatedBy(userId);
			systemInfo.setActiveStatus(1);
		} else {
			entityAudit.setUpdatedBy(userId);
		}
	}

	// Empty string when there is no audit object, otherwise the text EntityAudit produces.
	@JsonIgnore
	public String getLoggedInUserInfo() {
		String auditInfo = "";
		if (entityAudit != null) {
			auditInfo = entityAudit.toString();
		}
		return auditInfo;
	}

	@JsonIgnore
	public void setSystemInformation(RECORD_TYPE recordType) {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		if (recordType == RECORD_TYPE.DELETE) {
			systemInfo.setActiveStatus(0);
		} else {
			systemInfo.setActiveStatus(1);
		}
	}

	// Stores the given status as is, without the DELETE-to-0 mapping, so this is the path by which
	// the -1 that isHardDelete looks for can be set.
	@JsonIgnore
	public void setSystemInformation(Integer activeStatus) {
		systemInfo.setActiveStatus(activeStatus);
	}

	@JsonIgnore
	public String getSystemInformation() {
		String systemInfo = "";
		if (this.systemInfo != null) {
			systemInfo = this.systemInfo.toString();
		}
		return systemInfo;
	}

	// Creates SystemInfo if it is absent before storing the access code.
	@JsonIgnore
	public void setSystemTxnCode(Integer transactionAccessCode) {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		systemInfo.setTxnAccessCode(transactionAccessCode);
	}

	// Reports every pair as equal, so a stable sort using this comparator leaves the input order
	// unchanged.
	public int compare(Itemtype colOld, Itemtype colNew) {
		return 0;
	}

	public String getPrimaryDisplay() {
		StringBuilder sb = new StringBuilder();
		sb.append("");
		return sb.toString();
	}

	public String toString() {
		return getPrimaryDisplay();
	}

	public int hashCode() {
		// The same for every item type, so the hash stays put when the id is generated on
		// persist.
		return getClass().hashCode();
	}

	// A non-Itemtype argument throws ClassCastException, which is caught here and gives false. A
	// null argument when this id is set fails on other.itemtypeid and gives false the same way.
	// Example: two new instances differ, and once both hold id "a" they are equal.
	public boolean equals(Object obj) {

		try {
			Itemtype other = (Itemtype) obj;

			// An instance without an id equals only itself.
			if (this.itemtypeid == null) {
				return this == obj;
			}
			if (itemtypeid.equals(other.itemtypeid)) {
				return true;
			}
		} catch (Exception ignore) {
			return false;
		}
		return false;
	}

	// Reads the flag kept in SystemInfo, not the result of isValid.
	@JsonIgnore
	public boolean isEntityValidated() {
		return systemInfo.isEntityValidated();
	}
}
