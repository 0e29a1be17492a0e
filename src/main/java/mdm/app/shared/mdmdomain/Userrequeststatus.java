/*
 * Persists a user-request status record as a JPA entity holding a required status name of up to
 * 256 characters, a generated string id and an optimistic-lock version. The embedded SystemInfo
 * carries the lifecycle: adds and updates through setEntityAudit or setSystemInformation set
 * activeStatus to 1, and deletes set it to 0. The named lookup by id only matches status 1, so a
 * deleted status stops resolving but stays in the table. Audit user names go into the embedded
 * EntityAudit, and validation runs through an EntityValidatorHelper that must be injected before
 * isValid.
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
@Table(name = "ast_Userrequeststatus_M")
@SourceCodeAuthorClass(createdBy="dev.author@vendor.example", updatedBy="dev.author@vendor.example", versionNumber="3", comments="Userrequeststatus", complexity = Complexity.LOW)
@NamedQueries({
	// Resolves a status by the :statusid parameter only while it is active; after a DELETE sets
	// status 0 the query returns nothing.
	@NamedQuery(name="Userrequeststatus.findById", query="select e from Userrequeststatus e where e.systemInfo.activeStatus=1 and e.statusid =:statusid")
})
public class Userrequeststatus implements Serializable, CommonEntityInterface, Comparator<Userrequeststatus> {

	// Bean validation requires a non-null name of at most 256 characters; setStatusname only
	// filters out null.
	@Column(name="statusname")
	@NotNull
	@JsonProperty("statusname")
	@Size(min = 0, max = 256)
	private String statusname;
	
	// Memory-only; getPrimaryKey and _getPrimarykey return statusid, not this field.
	@Transient
	private String primaryKey;

	// Generated by the "UUIDGenerator" generator at persist time, so it stays null on a new
	// instance, which is what equals and setEntityAudit(int, String) test for.
	@Id
	@Column(name="statusid")
	@JsonProperty("statusid")
	@GeneratedValue(generator="UUIDGenerator")
	private String statusid;
	
	// Not stored or serialised, so setEntityValidator must be called on each instance before
	// isValid, including ones loaded or read from JSON.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	
	// JPA optimistic-lock counter: it grows with each update and a write based on an older value
	// is rejected.
	@Version
	@Column(name="versionId")
	@JsonProperty("versionId")
	private int versionId;
	
	// Hidden from JSON, so only the setEntityAudit overloads fill createdBy and updatedBy.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();	
	
	@Transient
	private String primaryDisplay;

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String _statusname) {
		// Null is ignored and the existing name retained, so omitting the name on update does not
		// wipe it.
		if(_statusname!=null)
			this.statusname = _statusname;
	}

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
	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay= _primaryDisplay;
	}

	public SystemInfo getSystemInfo() {
		return systemInfo;
	}

	public void setSystemInfo(SystemInfo _systemInfo) {
		this.systemInfo = _systemInfo;
	}
	
	// True solely for activeStatus -1; 0 from a delete and 1 from an add or update both give
	// false. A null SystemInfo is first replaced by a new one.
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


	// Passes the helper's result through; if no helper was set it throws
	// SpartanIncorrectDataException instead of answering false.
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

	// An ADD sets createdBy and any other type sets updatedBy, then setSystemInformation sets the
	// status, e.g. DELETE yields updatedBy plus activeStatus 0.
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

	// A null statusid marks the record as new, so it gets createdBy and status 1; otherwise only
	// updatedBy changes and the status is left alone.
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


	// Maps DELETE to 0 and every other type, ADD included, to 1.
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
	
	// Saves the status exactly as passed; -1, for example, makes isHardDelete return true.
	@JsonIgnore
	public void setSystemInformation(Integer activeStatus) {
		systemInfo.setActiveStatus(activeStatus);
	}

	@JsonIgnore
	public String getSystemInformation() {
		// This local shadows the field, and an empty string is returned when SystemInfo is null.
		String systemInfo = "";
		if(this.systemInfo != null)
			systemInfo = this.systemInfo.toString();
		return systemInfo;
	}

	@JsonIgnore
	public void setSystemTxnCode(Integer transactionAccessCode) {

		// Lazily creates SystemInfo so the access code has somewhere to go.
		if(systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		systemInfo.setTxnAccessCode(transactionAccessCode);
	}
	
	@Override
	public int compare(Userrequeststatus object1, Userrequeststatus object2) {
		return 0;
	}	

	// Produces the text toString returns; it does not read the primaryDisplay field set by
	// setPrimaryDisplay.
	public String getPrimaryDisplay() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("");
		
		return sb.toString();
	}

	@Override
	public String toString() {
		return getPrimaryDisplay();
	}
	
	// The same for every status, so the hash does not change once persisting sets the id.
	@Override
	public int hashCode(){
		return getClass().hashCode();
	}	

	// Equal when statusid is non-null and obj holds the same statusid, or, with no statusid, when obj
	// is this instance; null or another type is caught and returns false.
	@Override
	public boolean equals(Object obj) {
		try {
			Userrequeststatus other = (Userrequeststatus)obj;
			if(statusid == null)	{
				return this == obj;
			}else if(statusid.equals(other.statusid)) {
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
