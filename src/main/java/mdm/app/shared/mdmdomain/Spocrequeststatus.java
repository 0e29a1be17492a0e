/*
 * Represents one row of ast_Spocrequeststatus_M: a required status name keyed by a generated
 * string statusid, versioned for optimistic locking, with audit and status data embedded in the
 * same row. Before saving, a caller sets a validator and calls isValid, then one of the
 * setEntityAudit overloads to record who created or changed the row. The embedded
 * systemInfo.activeStatus is the state most methods share: the named query sees only 1, a DELETE
 * record type writes 0, and isHardDelete answers true for -1.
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

/**
* The persistent class for the ast_Spocrequeststatus_M database table.
*/
@Table(name="ast_Spocrequeststatus_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", updatedBy = "", versionNumber = "1", comments = "Spocrequeststatus", complexity = Complexity.LOW)
@NamedQueries({
// Matches statusid among rows with activeStatus 1 only; soft-deleted rows hold 0 and are skipped.
@NamedQuery(name="Spocrequeststatus.findById", query="select e from Spocrequeststatus e where e.systemInfo.activeStatus=1 and e.statusid =:statusid"),
})
public class Spocrequeststatus implements Serializable, CommonEntityInterface, Comparator<Spocrequeststatus> {
	
	// Declared not null and at most 256 characters for bean validation; the setter never stores
	// null into it.
	@Column(name="statusname")	
	@JsonProperty("statusname") 
	@NotNull 
	@Size(min=0, max=256)	
	private String statusname;
	@Transient
	private String primaryKey;
	// Assigned on persist by the generator named UUIDGenerator; before that, getPrimaryKey returns
	// null and the two-argument setEntityAudit treats the entity as new.
	@Id	
	@Column(name="statusid")	
	@JsonProperty("statusid") 
	@GeneratedValue(generator="UUIDGenerator")	
	private String statusid;
	// Transient and left out of JSON, so it has to be set again on every loaded or deserialized
	// instance before isValid.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	// Managed by JPA for optimistic locking: it is bumped on each update, and an update with a
	// stale value fails.
	@Version	
	@Column(name="versionId")	
	@JsonProperty("versionId") 
	private int versionId;
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();
	@Transient
	private String primaryDisplay;

	public String getStatusname() {
		return this.statusname; 
	}
	// Null is ignored, so the old name stays.
	public void setStatusname(String _statusname) {
		if (_statusname != null)
			this.statusname = _statusname;
	}

	public String getPrimaryKey() {
		return this.statusid;
	}

	public void setPrimaryKey(String _primaryKey) {
		primaryKey = _primaryKey;
	}

	// Same value as getPrimaryKey.
	public String _getPrimarykey() {
		return this.statusid;
	}

	public String getStatusid() {
		return this.statusid;
	}

	public void setStatusid(String _statusid) {
		this.statusid = _statusid;
	}

	public int getVersionId() {
		return this.versionId;
	}

	public void setVersionId(int _versionId) {
		this.versionId = _versionId;
	}


	@Override
	public void setPrimaryDisplay(String _primaryDisplay)
	{
		primaryDisplay = _primaryDisplay;
	}

	@Override
	public SystemInfo getSystemInfo() {
		return systemInfo;
	}
	public void setSystemInfo(SystemInfo _systemInfo) {
		this.systemInfo = _systemInfo;
	}
	// Creates a SystemInfo if none is set, then answers true only when activeStatus is -1; a
	// soft-deleted row with 0 answers false.
	@JsonIgnore
	public boolean isHardDelete()
	{
		if (systemInfo == null)
		{
			systemInfo = new SystemInfo();
		}

		if (systemInfo.getActiveStatus() == -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	// Delegates to validateEntity; a missing validator is an error, not a false result.
	@JsonIgnore
	@Override
	public boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException {
		boolean isValid = false;
		if (entityValidator != null)
		{
			isValid = entityValidator.validateEntity(this);
			return isValid;
		}
		else
		{
			throw new SpartanIncorrectDataException("Entity validator is not set");
		}
	}

	@Override
	public void setEntityValidator(EntityValidatorHelper<Object> _validateFactory)
	{
		entityValidator = _validateFactory;
	}

	// For example, ADD with user u sets createdBy to u and activeStatus to 1, while DELETE sets
	// updatedBy to u and activeStatus to 0.
	@Override
	public void setEntityAudit(int customerId,String userId, CommonEntityInterface.RECORD_TYPE recordType) {
System.out.println("Setting logged in user info for "+recordType);
		if (entityAudit == null)
		{
			entityAudit = new EntityAudit();
		}		
		if (recordType == CommonEntityInterface.RECORD_TYPE.ADD)
			entityAudit.setCreatedBy(userId);
		else
			entityAudit.setUpdatedBy(userId);

		setSystemInformation(recordType);
	}
	// Uses whether statusid is null to tell a new entity from a saved one: a new one gets
	// createdBy and activeStatus 1, a saved one gets only updatedBy, leaving activeStatus as it
	// was.
	@Override
	public void setEntityAudit(int customerId,String userId) 
	{
		if (entityAudit == null)
		{
			entityAudit = new EntityAudit();
		}
		if (this.getPrimaryKey() == null)
		{
			entityAudit.setCreatedBy(userId);
			systemInfo.setActiveStatus(1);
		}
		else
		{
			entityAudit.setUpdatedBy(userId);				
		}			
	}

	@JsonIgnore
	@Override
	public String getLoggedInUserInfo() {
		String auditInfo = "";
		if (entityAudit != null)
		{
			auditInfo = entityAudit.toString();
		}		
		return auditInfo;
	}

	// Every value other than DELETE, including null, sets 1.
	@JsonIgnore
	@Override
	public void setSystemInformation(CommonEntityInterface.RECORD_TYPE recordType) {
		if (systemInfo == null)
		{
			systemInfo = new SystemInfo();
		}
		if (recordType == CommonEntityInterface.RECORD_TYPE.DELETE)
			systemInfo.setActiveStatus(0);
		else
			systemInfo.setActiveStatus(1);
	}
	// Passes the value through unchecked; systemInfo must already exist, since this overload
	// creates none.
	@JsonIgnore
	@Override
	public void setSystemInformation(Integer activeStatus) {

		systemInfo.setActiveStatus(activeStatus);
	}
	@JsonIgnore
	@Override
	public String getSystemInformation() {
		String systemInfo = "";

		if (this.systemInfo != null)
		{
			systemInfo = this.systemInfo.toString();
		}

		return systemInfo;
	}
	// Replaces a missing SystemInfo before storing the transaction access code.
	@JsonIgnore
	@Override
	public void setSystemTxnCode(Integer transactionAccessCode) {
		if (systemInfo == null)
		{
			systemInfo = new SystemInfo();
		}
		systemInfo.setTxnAccessCode(transactionAccessCode);
	}

	@Override
	public int compare(Spocrequeststatus object1, Spocrequeststatus object2) {
		return 0;
	}
	
	@Override
	public String getPrimaryDisplay()
	{
	StringBuilder sb = new StringBuilder ();
	sb.append("");
	return sb.toString();
	}
	
	@Override
	public String toString()
	{
		return getPrimaryDisplay();
	}
	
	// The same for every status, so the hash does not change when the id is generated and an
	// entity may join hash-based collections before it has an id.
	@Override
	public int hashCode() 
	{		
		return getClass().hashCode();
	}
	
	// Compares only statusid. With a null id only the instance itself is equal. A null
	// or foreign-type argument raises an exception inside the try, and that yields false.
	@Override
	public boolean equals(Object obj)
	{
		try
		{
			Spocrequeststatus other = ((Spocrequeststatus) obj);
			if (this.statusid == null)
			return this == obj;
			else if (this.statusid.equals(other.statusid))
			return true;
			else
			return false;
		}
		catch (Exception ignore)
		{
		return false;
		}
	}

	// Delegates to systemInfo, which must be non-null.
	@JsonIgnore
	@Override
	public boolean isEntityValidated()
	{
		return systemInfo.isEntityValidated();
	}
}
