/*
 * Maps the item main type master record to table ast_Itemmaintype_M as a JPA entity. It has a
 * generated string id, an optimistic-lock version, an embedded audit part recording creator and
 * updater, and an embedded system part holding the active status and transaction code. isValid
 * depends on a validator set beforehand, and setEntityAudit is meant to run before saving so audit
 * user and status agree with the operation. Status 1 is live, 0 soft-deleted and -1 a hard delete.
 * Equality and hashing rely on the id so an instance behaves the same across its first persist.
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

@Table(name = "ast_Itemmaintype_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", versionNumber = "1", comments = "Itemmaintype", complexity = Complexity.LOW, updatedBy = "")
@NamedQueries({
        // The itemmaintypeid parameter selects the row, but only one with status 1. A type
        // soft-deleted to status 0 therefore looks absent.
        @NamedQuery(
                name = "Itemmaintype.findById",
                query = "select e from Itemmaintype e where e.systemInfo.activeStatus=1 and e.itemmaintypeid =:itemmaintypeid")
        })
public class Itemmaintype implements Serializable, CommonEntityInterface, Comparator<Itemmaintype> {
	// Bean validation forbids null but allows 0 to 256 characters, so an empty name is valid.
	@Column(name = "itemmaintypename")
	@JsonProperty("itemmaintypename")
	@NotNull
	@Size(min = 0, max = 256)
	private String itemmaintypename;

	// Not a persisted column, and getPrimaryKey reports itemmaintypeid rather than this value.
	@Transient
    private String primaryKey;

	// Empty until the UUIDGenerator generator supplies it on persist. setEntityAudit and equals
	// treat a null id as an unsaved record.
	@Id
	@Column(name = "itemmaintypeid")
	@JsonProperty("itemmaintypeid")
    @GeneratedValue(generator="UUIDGenerator")
	private String itemmaintypeid;

	// Transient and excluded from JSON, so each loaded or deserialized instance needs
	// setEntityValidator before isValid, or isValid throws.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;

	// JPA bumps this with each update and rejects stale writes, so callers must carry back the
	// versionId they loaded.
	@Version
	@Column(name = "versionId")
	@JsonProperty("versionId")
	private int versionId;
	
	// Persisted with the row but omitted from JSON. It is created up front and rebuilt by the
	// audit setters if it was nulled.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();

	// Included in JSON. Most methods below recreate it when null, except
	// setSystemInformation(Integer) and isEntityValidated.
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();

	@Transient
    private String primaryDisplay;

    public Itemmaintype() {
    }
	public String getItemmaintypename() {
		return itemmaintypename;
	}

	// Ignores null and keeps the existing name, so this setter can never blank the name out.
	public void setItemmaintypename(String _itemmaintypename) {
		if(null!=_itemmaintypename)
			this.itemmaintypename = _itemmaintypename;
	}


	// Gives back the id, not the primaryKey field, so it is null only while the record is unsaved.
	public String getPrimaryKey() {
		return this.itemmaintypeid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}
	
	public String _getPrimarykey() {
		return this.itemmaintypeid;
	}

	public String getItemmaintypeid() {
		return itemmaintypeid;
	}

	public void setItemmaintypeid(String _itemmaintypeid) {
		this.itemmaintypeid = _itemmaintypeid;
	}
	
	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int _versionId) {
		this.versionId = _versionId;
	}

	public void setPrimaryDisplay(String _primaryDisplay){
        this.primaryDisplay = _primaryDisplay;
    }

	public SystemInfo getSystemInfo() {
		return this.systemInfo;
	}

	public void setSystemInfo(SystemInfo _systemInfo) {
		this.systemInfo = _systemInfo;
	}

	@JsonIgnore
	public boolean isHardDelete() {
		// A null systemInfo is replaced first. Status -1 alone means a hard delete, so 0 from a
		// soft delete returns false.
		if (systemInfo == null) {
			this.systemInfo = new SystemInfo();
		}

		if (this.systemInfo.getActiveStatus() == -1)
			return true;

		return false;
	}

	@JsonIgnore
	public boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException {
		// Returns validateEntity's answer directly, and that call may throw either declared
		// exception.
		boolean isValid = false;
		if (this.entityValidator == null) {
			throw new SpartanIncorrectDataException("Entity validator is not set");
		}
		isValid = this.entityValidator.validateEntity(this);
		return isValid;
	}

	public void setEntityValidator(EntityValidatorHelper<Object> _validateFactory) {
		this.entityValidator = _validateFactory;
	}

	// ADD stores the user as creator and any other type stores the user as updater, and then the
	// status is reset. For example, DELETE by user u gives updatedBy u and status 0, and UPDATE
	// gives status 1.
	public void setEntityAudit(int customerId, String userId, RECORD_TYPE recordType) {
		System.out.println("Setting logged in user info for " + recordType);
		if(this.entityAudit == null ) {
			this.entityAudit = new EntityAudit();
		}
		if(recordType == RECORD_TYPE.ADD) {
			this.entityAudit.setCreatedBy(userId);			
		}else {
			this.entityAudit.setUpdatedBy(userId);
		}
		
		setSystemInformation(recordType);

	}

	public void setEntityAudit(int customerId, String userId) {
		if(this.entityAudit == null ) {
			this.entityAudit = new EntityAudit();
		}
		// A null id marks a new record, so the user is creator and the status becomes 1. Otherwise
		// the user is updater and the status is untouched. The new-record path needs systemInfo to
		// be non-null.
		if(getPrimaryKey() == null) {
			this.entityAudit.setCreatedBy(userId);
			this.systemInfo.setActiveStatus(1);
		}else {
			this.entityAudit.setUpdatedBy(userId);
		}
	}@JsonIgnore
	public String getLoggedInUserInfo() {
		// Empty text with no audit part, otherwise the audit part's toString form.
		String auditInfo="";
		if (entityAudit != null) {
			auditInfo = entityAudit.toString();
		}
		return auditInfo;
	}

	@JsonIgnore
	public void setSystemInformation(RECORD_TYPE recordType) {
    	if (this.systemInfo == null) {
			this.systemInfo = new SystemInfo();
		}
    	// DELETE sets 0, which findById excludes. All other types set 1. This overload never sets
    	// -1.
    	if (recordType == RECORD_TYPE.DELETE)
			this.systemInfo.setActiveStatus( 0);
		else
			this.systemInfo.setActiveStatus( 1);
    }
    
	// Stores the status as passed, so -1 for a hard delete is only reachable here. It expects a
	// non-null systemInfo.
	@JsonIgnore
    public void setSystemInformation(Integer activeStatus) {
		this.systemInfo.setActiveStatus(activeStatus);
    }

	@JsonIgnore
    public String getSystemInformation() {
    	// The local hides the field, which is therefore read through this.
    	String systemInfo="";
    	if(this.systemInfo != null) {
    		systemInfo = this.systemInfo.toString();
    	}
    	return systemInfo;
    }



    @JsonIgnore
    public void setSystemTxnCode(Integer transactionAccessCode) {
    	// Ensures systemInfo exists before the code is stored.
    	if (this.systemInfo == null) {
			this.systemInfo = new SystemInfo();
		}
    	this.systemInfo.setTxnAccessCode(transactionAccessCode);
    }

	@Override
	public int compare(Itemmaintype object1, Itemmaintype object2){
        return 0;
    }

	public String getPrimaryDisplay() {
		StringBuilder sb = new StringBuilder();
		sb.append("");
		return sb.toString();
	}

	@Override
	public String toString() {
		return getPrimaryDisplay();
	}

    @Override
    public int hashCode() {
		// The same for every item main type, so the hash stays put when the id is generated on
		// persist.
		return getClass().hashCode();
    }

    @Override
	public boolean equals(Object obj) {
		try {
			Itemmaintype other = (Itemmaintype) obj;
			// Equality rests on the id alone. With no id only the instance itself is equal, and a
			// null or non-Itemmaintype argument also yields false.
			if (this.itemmaintypeid == null)
				return this == obj;
			else if (this.itemmaintypeid.equals(other.itemmaintypeid)) {
				return true;
			}
			return false;
		} catch (Exception ignore) {
		}
		// Reached when the cast fails for another type, or when a null argument makes
		// other.itemmaintypeid throw.
		return false;
	}
	
	// Depends on systemInfo being non-null.
	@JsonIgnore
	public boolean isEntityValidated() {
		return this.systemInfo.isEntityValidated();
	}
}
