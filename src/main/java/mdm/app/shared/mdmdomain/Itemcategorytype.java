/*
 * Maps the item category type master record to table ast_Itemcategorytype_M as a JPA entity. It
 * has a generated string id, a version column for optimistic locking, an embedded audit part and
 * an embedded system part that holds the active status and transaction code. A validator must be
 * set before isValid runs, and setEntityAudit should run before a save so creator or updater and
 * active status fit the operation. Status 1 is live, 0 is soft-deleted and -1 is a hard delete.
 * Equality and hashing are built around the id, which appears only on persist.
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

@Table(name = "ast_Itemcategorytype_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", versionNumber = "3", comments = "Itemcategorytype", complexity = Complexity.LOW, updatedBy = "developer@vendor.example")
@NamedQueries({
        // Looks up by the itemcategoryid parameter but returns only rows with status 1. A category
        // soft-deleted to status 0 is not found by this query.
        @NamedQuery(
                name = "Itemcategorytype.findById",
                query = "select e from Itemcategorytype e where e.systemInfo.activeStatus=1 and e.itemcategoryid =:itemcategoryid")
        })
public class Itemcategorytype implements Serializable, CommonEntityInterface, Comparator<Itemcategorytype> {
	// Must be non-null for bean validation, with 0 to 256 characters, so an empty string is
	// accepted.
	@Column(name = "itemcategoryname")
	@JsonProperty("itemcategoryname")
	@NotNull
	@Size(min = 0, max = 256)
	private String itemcategoryname;

	// Never stored, and getPrimaryKey returns itemcategoryid instead of this value.
	@Transient
    private String primaryKey;

	// Null until the UUIDGenerator generator fills it on persist. setEntityAudit and equals depend
	// on that null to spot an unsaved record.
	@Id
	@Column(name = "itemcategoryid")
	@JsonProperty("itemcategoryid")
    @GeneratedValue(generator="UUIDGenerator")
	private String itemcategoryid;

	// Neither persisted nor serialized, so after loading or JSON binding setEntityValidator must
	// be called again or isValid throws.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;

	// JPA increments this on every update and refuses a write carrying an older value, so the
	// versionId read must be returned with the change.
	@Version
	@Column(name = "versionId")
	@JsonProperty("versionId")
	private int versionId;
	
	// Stored in the table but ignored by JSON. It begins non-null, and the audit setters rebuild
	// it if it was nulled.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();

	// Serialized to JSON, unlike the audit part. The null guards in most methods below recreate
	// it, but setSystemInformation(Integer) and isEntityValidated use it directly.
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();

	@Transient
    private String primaryDisplay;

    public Itemcategorytype() {
    }
	public String getItemcategoryname() {
		return itemcategoryname;
	}

	// Null input is skipped and the current name kept, so the name cannot be reset to null through
	// this setter.
	public void setItemcategoryname(String _itemcategoryname) {
		if(null!=_itemcategoryname)
			this.itemcategoryname = _itemcategoryname;
	}


	// Answers with the id, not the primaryKey field, so the result is null only before the id is
	// generated.
	public String getPrimaryKey() {
		return this.itemcategoryid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}
	
	public String _getPrimarykey() {
		return this.itemcategoryid;
	}

	public String getItemcategoryid() {
		return itemcategoryid;
	}

	public void setItemcategoryid(String _itemcategoryid) {
		this.itemcategoryid = _itemcategoryid;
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
		// A missing systemInfo is replaced before the check. Only status -1 gives true, so a soft
		// delete at 0 is not a hard delete.
		if (systemInfo == null) {
			this.systemInfo = new SystemInfo();
		}

		if (this.systemInfo.getActiveStatus() == -1)
			return true;

		return false;
	}

	@JsonIgnore
	public boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException {
		// The outcome comes entirely from validateEntity, which may throw either declared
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

	// For ADD the user becomes creator, and for any other type the user becomes updater.
	// setSystemInformation then sets the status, so DELETE by user u leaves updatedBy u and status
	// 0, and UPDATE leaves status 1.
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
		// No id yet means an unsaved record: the user becomes creator and the status becomes 1.
		// Otherwise only the updater is set and the status stays as it was. The add path reads
		// systemInfo without a null check.
		if(getPrimaryKey() == null) {
			this.entityAudit.setCreatedBy(userId);
			this.systemInfo.setActiveStatus(1);
		}else {
			this.entityAudit.setUpdatedBy(userId);
		}
	}@JsonIgnore
	public String getLoggedInUserInfo() {
		// Empty text when the audit part is null, otherwise its toString form.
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
    	// DELETE sets 0, which findById then skips. Every other type sets 1. This overload never
    	// produces -1.
    	if (recordType == RECORD_TYPE.DELETE)
			this.systemInfo.setActiveStatus( 0);
		else
			this.systemInfo.setActiveStatus( 1);
    }
    
	// Copies the given status unchanged, so -1 for a hard delete can only come through here.
	// systemInfo must not be null.
	@JsonIgnore
    public void setSystemInformation(Integer activeStatus) {
		this.systemInfo.setActiveStatus(activeStatus);
    }

	@JsonIgnore
    public String getSystemInformation() {
    	// This local shadows the field, so the field is accessed through this.
    	String systemInfo="";
    	if(this.systemInfo != null) {
    		systemInfo = this.systemInfo.toString();
    	}
    	return systemInfo;
    }



    @JsonIgnore
    public void setSystemTxnCode(Integer transactionAccessCode) {
    	// Rebuilds systemInfo if it is null so the code can always be stored.
    	if (this.systemInfo == null) {
			this.systemInfo = new SystemInfo();
		}
    	this.systemInfo.setTxnAccessCode(transactionAccessCode);
    }

	@Override
	public int compare(Itemcategorytype object1, Itemcategorytype object2){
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
		// The same for every item category type, so the hash stays put when the id is generated on
		// persist.
		return getClass().hashCode();
    }

    @Override
	public boolean equals(Object obj) {
		try {
			Itemcategorytype other = (Itemcategorytype) obj;
			// Only the id is compared. If this instance has no id only itself is equal, and a null
			// or other-typed argument also gives false.
			if (this.itemcategoryid == null)
				return this == obj;
			else if (this.itemcategoryid.equals(other.itemcategoryid)) {
				return true;
			}
			return false;
		} catch (Exception ignore) {
		}
		// Reached when the cast throws for another type, or when a null argument makes
		// other.itemcategoryid throw.
		return false;
	}
	
	// Reads straight from systemInfo, which must be non-null.
	@JsonIgnore
	public boolean isEntityValidated() {
		return this.systemInfo.isEntityValidated();
	}
}
