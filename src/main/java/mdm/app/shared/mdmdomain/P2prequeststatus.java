/*
 * Stores a request-status record, a name keyed by a generated string id, as a table row and a JSON
 * object. Create, update and delete calls pass through setEntityAudit, which sets the acting user
 * in EntityAudit and the activeStatus in SystemInfo. findById returns only rows that are still
 * active, status 1. isValid depends on a validator injected earlier through setEntityValidator.
 * Equality is by id once one is assigned, and the hash is the same for every instance.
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

@Table(name="ast_P2prequeststatus_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", updatedBy = "", versionNumber = "1", comments = "P2prequeststatus", complexity = Complexity.LOW)
@NamedQueries({
// Only activeStatus 1 qualifies, so a status deleted through a DELETE audit (0) or one set to -1
// is skipped.
@NamedQuery(name="P2prequeststatus.findById", query="select e from P2prequeststatus e where e.systemInfo.activeStatus=1 and e.statusid =:statusid")
})
public class P2prequeststatus implements Serializable,CommonEntityInterface,Comparator<P2prequeststatus> {

	// Must be present and no longer than 256 characters when validated.
	@Column(name = "statusname")
	@JsonProperty("statusname")
	@NotNull
	@Size(min = 0, max = 256)
	private String statusname;
	@Transient
	private String primaryKey;
	// Generated on persist by the generator named UUIDGenerator and limited to 256 characters by
	// validation. While it is null, the instance counts as new for auditing and as equal only to
	// itself.
	@Id
	@Column(name = "statusid")
	@GeneratedValue(generator = "UUIDGenerator")
	@JsonProperty("statusid")
	@Size(min = 0, max = 256)
	private String statusid;

	// Excluded from both the table and JSON; it must be set before isValid is called or that call
	// throws.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	// Optimistic-lock version: the provider raises it on every update and rejects a write made
	// against an older value.
	@Version
	@Column(name = "versionId")
	@JsonProperty("versionId")
	private int versionId;
	// Hidden from JSON; each setEntityAudit overload replaces a null value with a new EntityAudit.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();
	

	public String getStatusname() {
		return statusname;
	}

	// Skips null, so a name that is already stored survives an update that lacks one.
	public void setStatusname(String _statusname) {
		if (_statusname != null) {
			this.statusname = _statusname;
		}
	}

	// Based on statusid; the primaryKey field written by setPrimaryKey is not consulted.
	public String getPrimaryKey() {
		return statusid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return statusid;
	}

	public String getStatusid() {
		return statusid;
	}

	public void setStatusid(String _statusid) {
		this.statusid = _statusid;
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

	// Treats only activeStatus -1 as a hard delete, so 0 from a DELETE audit gives false. It also
	// fills in a null SystemInfo.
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

	// Delegates to the validator and returns its answer; a missing validator raises
	// SpartanIncorrectDataException.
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
	
	// Example with user "u2": ADD gives createdBy u2 and status 1, while DELETE gives updatedBy u2
	// and status 0. Any other type gives updatedBy and status 1.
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

	// A null id marks a new status, which gets a creator and activeStatus 1. A stored one gets
	// only an updater, and its status is unchanged.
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

	// An empty string stands for an absent audit object; otherwise EntityAudit's text is returned.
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

	// Sets activeStatus to exactly the given value, which allows -1, the value that isHardDelete
	// checks for.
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

	// Creates SystemInfo when it is null so the access code always has somewhere to go.
	@JsonIgnore
	public void setSystemTxnCode(Integer transactionAccessCode) {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		systemInfo.setTxnAccessCode(transactionAccessCode);
	}

	// Returns 0 for any two statuses, so a stable sort with it leaves them in input order.
	public int compare(P2prequeststatus colOld, P2prequeststatus colNew) {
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
		// The same for every status, so the hash stays put when the id is generated on persist.
		return getClass().hashCode();
	}

	// A foreign type causes a ClassCastException, caught here as false. A null obj when statusid
	// is set throws on other.statusid and also returns false. Example: "s1" equals "s1" but not
	// "s2".
	public boolean equals(Object obj) {

		try {
			P2prequeststatus other = (P2prequeststatus) obj;

			// A status without an id is equal to itself alone.
			if (statusid == null) {
				return this == obj;
			}
			if (statusid.equals(other.statusid)) {
				return true;
			}
		} catch (Exception ignore) {
			return false;
		}
		return false;
	}
	
	// Reads the flag kept in SystemInfo rather than calling the validator.
	@JsonIgnore
	public boolean isEntityValidated() {
		return systemInfo.isEntityValidated();
	}
}
