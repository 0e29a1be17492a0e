/*
 * Maps the circle master record to table ast_Circle_M as a JPA entity with a generated string id,
 * an optimistic-lock version and two embedded parts: an audit part naming who created or updated
 * the row, and a system part holding the active status and transaction code. Callers set a
 * validator before isValid, and call setEntityAudit before saving so the audit user and active
 * status match the operation. Status 1 marks a live row, 0 a soft-deleted one and -1 a hard
 * delete. Equality and hashing rest on the id so instances behave the same before and after
 * persist.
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

@Table(name = "ast_Circle_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", versionNumber = "1", comments = "Circle", complexity = Complexity.LOW, updatedBy = "")
@NamedQueries({
        // The circleid parameter binds the id, and only rows whose status is 1 match. A circle
        // soft-deleted to status 0 therefore comes back as not found.
        @NamedQuery(
                name = "Circle.findById",
                query = "select e from Circle e where e.systemInfo.activeStatus=1 and e.circleid =:circleid")
        })
public class Circle implements Serializable, CommonEntityInterface, Comparator<Circle> {
	// Bean validation rejects null but allows 0 to 256 characters, so an empty name passes.
	@Column(name = "circlename")
	@JsonProperty("circlename")
	@NotNull
	@Size(min = 0, max = 256)
	private String circlename;

	// Not persisted, and getPrimaryKey reports circleid instead of this value.
	@Transient
    private String primaryKey;

	// Stays null until the UUIDGenerator generator assigns it on persist. setEntityAudit and
	// equals use that null to tell a new circle from a stored one.
	@Id
	@Column(name = "circleid")
	@JsonProperty("circleid")
    @GeneratedValue(generator="UUIDGenerator")
	private String circleid;

	// Transient and hidden from JSON, so each loaded or deserialized instance needs
	// setEntityValidator again before isValid is called.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;

	// JPA raises this on each update and rejects a write whose version is older than the stored
	// row, so clients must send back the versionId they read.
	@Version
	@Column(name = "versionId")
	@JsonProperty("versionId")
	private int versionId;
	
	// The audit columns are stored but left out of JSON. The field starts non-null and is
	// recreated if it has been nulled.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();

	// Unlike the audit part, this is serialized to JSON. Most methods below recreate it when null,
	// but setSystemInformation(Integer) and isEntityValidated do not.
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();

	@Transient
    private String primaryDisplay;

    public Circle() {
    }
	public String getCirclename() {
		return circlename;
	}

	// A null argument is ignored and the old name is kept, so this setter cannot clear the name.
	public void setCirclename(String _circlename) {
		if(null!=_circlename)
			this.circlename = _circlename;
	}


	// Returns the id rather than the primaryKey field, so it is null exactly until the id is
	// generated.
	public String getPrimaryKey() {
		return this.circleid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}
	
	public String _getPrimarykey() {
		return this.circleid;
	}

	public String getCircleid() {
		return circleid;
	}

	public void setCircleid(String _circleid) {
		this.circleid = _circleid;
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
		// A missing systemInfo is replaced with a new one before its status is read. Only -1
		// counts as a hard delete, so the soft-delete status 0 gives false.
		if (systemInfo == null) {
			this.systemInfo = new SystemInfo();
		}

		if (this.systemInfo.getActiveStatus() == -1)
			return true;

		return false;
	}

	@JsonIgnore
	public boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException {
		// The result is whatever validateEntity returns, and that call may throw either declared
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

	// ADD records the user as creator and every other type records the user as updater, and then
	// the status is reset. For example, UPDATE by user u gives updatedBy u and status 1, while
	// DELETE gives updatedBy u and status 0.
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
		// The operation is inferred from the id. With no id yet the circle is new, so the user
		// becomes creator and the status becomes 1; otherwise the user becomes updater and the
		// status is left unchanged. The add path needs a non-null systemInfo.
		if(getPrimaryKey() == null) {
			this.entityAudit.setCreatedBy(userId);
			this.systemInfo.setActiveStatus(1);
		}else {
			this.entityAudit.setUpdatedBy(userId);
		}
	}@JsonIgnore
	public String getLoggedInUserInfo() {
		// Gives empty text when there is no audit part, otherwise the audit part's toString form.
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
    	// DELETE sets 0, which hides the row from findById. ADD, UPDATE or any other type sets 1.
    	// This overload never sets -1.
    	if (recordType == RECORD_TYPE.DELETE)
			this.systemInfo.setActiveStatus( 0);
		else
			this.systemInfo.setActiveStatus( 1);
    }
    
	// Writes the status exactly as given, so the -1 hard-delete value can be set only here. It
	// assumes systemInfo is non-null.
	@JsonIgnore
    public void setSystemInformation(Integer activeStatus) {
		this.systemInfo.setActiveStatus(activeStatus);
    }

	@JsonIgnore
    public String getSystemInformation() {
    	// This local hides the field of the same name, so the field is read through this.
    	String systemInfo="";
    	if(this.systemInfo != null) {
    		systemInfo = this.systemInfo.toString();
    	}
    	return systemInfo;
    }



    @JsonIgnore
    public void setSystemTxnCode(Integer transactionAccessCode) {
    	// Creates systemInfo if it is missing so the code always has somewhere to be stored.
    	if (this.systemInfo == null) {
			this.systemInfo = new SystemInfo();
		}
    	this.systemInfo.setTxnAccessCode(transactionAccessCode);
    }

	@Override
	public int compare(Circle object1, Circle object2){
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
		// The same for every circle, so the hash stays put when the id is generated on persist.
		return getClass().hashCode();
    }

    @Override
	public boolean equals(Object obj) {
		try {
			Circle other = (Circle) obj;
			// Equality is by id alone. An instance without an id equals only itself, and a null or
			// non-Circle argument gives false.
			if (this.circleid == null)
				return this == obj;
			else if (this.circleid.equals(other.circleid)) {
				return true;
			}
			return false;
		} catch (Exception ignore) {
		}
		// Reached when the cast fails for a non-Circle, or when a null argument makes
		// other.circleid throw.
		return false;
	}
	
	// Delegates to systemInfo without a null check.
	@JsonIgnore
	public boolean isEntityValidated() {
		return this.systemInfo.isEntityValidated();
	}
}
