/*
 * Persists manufacturer records as rows, each holding a required name and a generated string id,
 * and exposes them as JSON. Audit calls record who created or last changed a record and set an
 * activeStatus in the embedded SystemInfo. Lookup by id through the named query sees only records
 * with status 1. Validation is delegated to a helper that has to be attached before isValid is
 * called. Instances compare equal by id, and the hash is the same for every instance.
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

@Table(name="ast_Manufacturer_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", updatedBy = "", versionNumber = "1", comments = "Manufacturer", complexity = Complexity.LOW)
@NamedQueries({
// Rows whose activeStatus is 0 (soft-deleted through a DELETE audit) or -1 are excluded, so a
// lookup returns nothing for them.
@NamedQuery(name="Manufacturer.findById", query="select e from Manufacturer e where e.systemInfo.activeStatus=1 and e.manufacturerid =:manufacturerid")
})
public class Manufacturer implements Serializable,CommonEntityInterface,Comparator<Manufacturer> {

	// Required, 0 to 256 characters under bean validation.
	@Column(name = "manufacturername")
	@JsonProperty("manufacturername")
	@NotNull
	@Size(min = 0, max = 256)
	private String manufacturername;
	@Transient
	private String primaryKey;
	// Null until the persist step runs the generator named UUIDGenerator. The two-argument
	// setEntityAudit takes a null id to mean a create, and equals takes it to mean identity only.
	@Id
	@Column(name = "manufacturerid")
	@GeneratedValue(generator = "UUIDGenerator")
	@JsonProperty("manufacturerid")
	private String manufacturerid;
	// Transient and hidden from JSON; isValid fails with an exception while this is null.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	// Version column for JPA optimistic locking. A merge whose value is older than the stored one
	// is rejected, and a successful update increments it.
	@Version
	@Column(name = "versionId")
	@JsonProperty("versionId")
	private int versionId;
	// Not serialized, so audit users never appear in JSON; the setEntityAudit overloads rebuild it
	// if it was nulled.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();
	
	
	public String getManufacturername() {
		return manufacturername;
	}

	// Ignores null, so a request without a name does not erase the stored one.
	public void setManufacturername(String _manufacturername) {
		if (_manufacturername != null) {
			this.manufacturername = _manufacturername;
		}
	}

	// Returns the id rather than the transient primaryKey field.
	public String getPrimaryKey() {
		return manufacturerid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return manufacturerid;
	}

	public String getManufacturerid() {
		return manufacturerid;
	}

	public void setManufacturerid(String _manufacturerid) {
		this.manufacturerid = _manufacturerid;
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

	// True only for activeStatus -1; the 0 set by a DELETE audit is not a hard delete. A missing
	// SystemInfo is created as a side effect.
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

	// The answer comes from the attached validator; if none is attached,
	// SpartanIncorrectDataException is thrown.
	@JsonIgnore
	public boolean isValid() throws SpartanConstraintViolationException,
			SpartanIncorrectDataException {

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
	
	// ADD records userId as creator, and every other type records it as updater.
	// setSystemInformation then sets activeStatus, for example DELETE gives 0 and UPDATE gives 1.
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

	// Uses the null id as the sign of a new record. A new record gets a creator and activeStatus
	// 1; otherwise only the updater changes and the status is left alone.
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

	// Returns EntityAudit's text, or an empty string if no audit object exists.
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

	// Writes the raw status with no mapping from a record type; this is where a value such as -1
	// for isHardDelete can be set.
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

	// Ensures SystemInfo exists, then stores the transaction access code in it.
	@JsonIgnore
	public void setSystemTxnCode(Integer transactionAccessCode) {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		systemInfo.setTxnAccessCode(transactionAccessCode);
	}

	// Every pair compares as 0, so a stable sort with this comparator keeps the original order.
	public int compare(Manufacturer colOld, Manufacturer colNew) {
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
		// The same for every manufacturer, so the hash stays put when the id is generated on
		// persist.
		return getClass().hashCode();
	}

	// Casting a different type raises ClassCastException, which becomes false here. A null obj
	// when this id is set throws on other.manufacturerid and also yields false. Example: ids "m1"
	// and "m1" are equal, while "m1" and "m2" are not.
	public boolean equals(Object obj) {

		try {
			Manufacturer other = (Manufacturer) obj;

			// Without an id, equals is true for this instance alone.
			if (this.manufacturerid == null) {
				return this == obj;
			}
			if (manufacturerid.equals(other.manufacturerid)) {
				return true;
			}
		} catch (Exception ignore) {
			return false;
		}
		return false;
	}
	
	// Returns the validated flag held in SystemInfo, which isValid does not set here.
	@JsonIgnore
	public boolean isEntityValidated() {
		return systemInfo.isEntityValidated();
	}
}
