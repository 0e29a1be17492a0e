/*
 * Persists a unit-of-measure record as a JPA entity with a required name of up to 256 characters,
 * a generated string id and an optimistic-lock version. Lifecycle state lives in the embedded
 * SystemInfo. The setEntityAudit and setSystemInformation methods set its active status to 1 on
 * add or update and to 0 on delete. The named query matches only status 1, so a deleted row drops
 * out of lookups while staying in the table. Validation goes through an injected
 * EntityValidatorHelper, which must be set before isValid is called.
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

@Entity
@Cache(type = CacheType.CACHE)
@Table(name = "ast_Uom_M")
@SourceCodeAuthorClass(createdBy="dev.author@vendor.example", updatedBy="", versionNumber="1", comments="Uom", complexity = Complexity.LOW)
@NamedQueries({
	// Finds one row by the :uomid parameter only while its activeStatus is 1; a row set to 0 by a
	// DELETE yields no result.
	@NamedQuery(name="Uom.findById", query="select e from Uom e where e.systemInfo.activeStatus=1 and e.uomid =:uomid")
})
public class Uom implements Serializable, CommonEntityInterface, Comparator<Uom> {

	// Bean validation enforces non-null and at most 256 characters; setUomname itself checks
	// neither the limit nor emptiness.
	@Column(name="uomname")
	@NotNull
	@JsonProperty("uomname")
	@Size(min = 0, max = 256)
	private String uomname;
	
	// Held only in memory; getPrimaryKey and _getPrimarykey return uomid, not this field.
	@Transient
	private String primaryKey;

	// Filled by the "UUIDGenerator" generator when the entity is persisted, so it is null on a new
	// instance until then, and both equals and setEntityAudit(int, String) branch on that null.
	@Id
	@Column(name="uomid")
	@JsonProperty("uomid")
	@GeneratedValue(generator="UUIDGenerator")
	private String uomid;
	
	// Neither stored nor serialised, so each instance, including one loaded from the database or
	// read from JSON, needs setEntityValidator before isValid.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	
	// JPA raises this on each update and refuses a write made with a stale value, so an edit must
	// carry the versionId that was read.
	@Version
	@Column(name="versionId")
	@JsonProperty("versionId")
	private int versionId;
	
	// Left out of JSON, so createdBy and updatedBy can only be set through the setEntityAudit
	// overloads.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();	
	
	@Transient
	private String primaryDisplay;

	public String getUomname() {
		return uomname;
	}

	public void setUomname(String _uomname) {
		// A null argument is ignored and the current name kept, so a partial update cannot clear
		// the name.
		if(_uomname!=null)
			this.uomname = _uomname;
	}

	public String getPrimaryKey() {
		return uomid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return uomid;
	}
	
	public String getUomid() {
		return uomid;
	}

	public void setUomid(String _uomid) {
		this.uomid = _uomid;
	}
	
	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int _versionId) {
		this.versionId = _versionId;
	}
	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay= _primaryDisplay;
	}

	public SystemInfo getSystemInfo() {
		return systemInfo;
	}

	public void setSystemInfo(SystemInfo _systemInfo) {
		this.systemInfo = _systemInfo;
	}
	
	// True only when activeStatus is -1; 0 after a delete and 1 for an active row both give false.
	// A missing SystemInfo is replaced by a fresh one before the check.
	@JsonIgnore
	public boolean isHardDelete() {
		
		if(systemInfo==null)	{
			systemInfo = new SystemInfo();
		}
		if(systemInfo.getActiveStatus()==-1) {
			return true;
		}
		else
			return false;
	}


	// Returns the helper's verdict; with no helper set it throws SpartanIncorrectDataException
	// rather than returning false.
	@JsonIgnore
	public boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException {
		boolean isValid = false;
		if(entityValidator != null) {
			isValid =  entityValidator.validateEntity(this);
		}else {
			throw new SpartanIncorrectDataException("Entity validator is not set");
		}
		return isValid;
	}

	public void setEntityValidator(EntityValidatorHelper<Object> _validateFactory) {
		this.entityValidator = _validateFactory;
	}

	// ADD writes the user to createdBy and any other type to updatedBy, then setSystemInformation
	// sets the status, e.g. DELETE leaves updatedBy set and activeStatus 0.
	public void setEntityAudit(int customerId, String userId, RECORD_TYPE recordType) {
		System.out.println("Setting logged in user info for " + recordType);
		if(entityAudit == null) {
			entityAudit = new EntityAudit();
		}

		if(recordType==RECORD_TYPE.ADD) {
			entityAudit.setCreatedBy(userId);
		}
		else {
			entityAudit.setUpdatedBy(userId);
		}
		setSystemInformation(recordType);
	}	

	// Treats the record as new while uomid is null, giving it createdBy and activeStatus 1; once
	// persisted, only updatedBy is written and the status stays as it was.
	public void setEntityAudit(int customerId, String userId) {

		if(entityAudit == null) {
			entityAudit = new EntityAudit();
		}

		if(getPrimaryKey() == null) {
			entityAudit.setCreatedBy(userId);
			systemInfo.setActiveStatus(1);
		}
		else {
			entityAudit.setUpdatedBy(userId);
		}
	}	

	@JsonIgnore
	public String getLoggedInUserInfo() {
		String auditInfo = "";

		if(entityAudit != null) {
			auditInfo = entityAudit.toString();
		}
		return auditInfo;
	}	


	// DELETE maps to 0, and every other type, ADD included, maps to 1.
	@JsonIgnore
	public void setSystemInformation(RECORD_TYPE recordType) {
		
		if(systemInfo == null) {
			systemInfo = new SystemInfo();
		}

		//Set as per state change 
		if(recordType == RECORD_TYPE.DELETE) {
			systemInfo.setActiveStatus(0);
		}else {
			systemInfo.setActiveStatus(1);
		}
	}
	
	// Stores the value as given, so passing -1 makes isHardDelete return true.
	@JsonIgnore
	public void setSystemInformation(Integer activeStatus) {
		systemInfo.setActiveStatus(activeStatus);
	}

	@JsonIgnore
	public String getSystemInformation() {
		// Falls back to an empty string when SystemInfo is null.
		String systemInfo = "";
		if(this.systemInfo != null)
			systemInfo = this.systemInfo.toString();
		return systemInfo;
	}

	@JsonIgnore
	public void setSystemTxnCode(Integer transactionAccessCode) {

		// Creates SystemInfo on demand so the access code always has a holder.
		if(systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		systemInfo.setTxnAccessCode(transactionAccessCode);
	}
	
	@Override
	public int compare(Uom object1, Uom object2) {
		return 0;
	}	

	// Builds the text that toString returns; the primaryDisplay field set by setPrimaryDisplay is
	// not read here.
	public String getPrimaryDisplay() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("");
		
		return sb.toString();
	}

	@Override
	public String toString() {
		return getPrimaryDisplay();
	}
	
	// The same for every uom, so a new instance's hash does not change when the generator sets
	// uomid on persist.
	@Override
	public int hashCode(){
		return getClass().hashCode();
	}	

	// Equal when this instance has a non-null id and obj carries the same id, or, without an id,
	// when obj is this instance; a null obj or another type falls into the catch and yields false.
	@Override
	public boolean equals(Object obj) {
		try {
			Uom other = (Uom)obj;
			if(uomid == null)	{
				return this == obj;
			}else if(uomid.equals(other.uomid)) {
				return true;
			}else
				return false;
		}catch (Exception ignore) {
			return false;
		}			
	}
	
	@JsonIgnore
	public boolean isEntityValidated() {
		return systemInfo.isEntityValidated();
	}

}
