/*
 * Holds one ast_Technology_M row as a JPA entity: a required technology name under a generated
 * string technologyid, a versionId for optimistic locking, and embedded EntityAudit and SystemInfo
 * parts. A validator is injected with setEntityValidator and used by isValid, and a setEntityAudit
 * call before saving records the creator or updater and sets activeStatus. That status ties the
 * methods together: the named query returns only rows with 1, DELETE writes 0, and isHardDelete is
 * true only for -1.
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
* The persistent class for the ast_Technology_M database table.
*/
@Table(name="ast_Technology_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", updatedBy = "", versionNumber = "1", comments = "Technology", complexity = Complexity.LOW)
@NamedQueries({
// Looks up by technologyid but skips any row whose activeStatus is not 1, such as one marked
// deleted with 0.
@NamedQuery(name="Technology.findById", query="select e from Technology e where e.systemInfo.activeStatus=1 and e.technologyid =:technologyid"),
})
public class Technology implements Serializable, CommonEntityInterface, Comparator<Technology> {
	// Must be non-null and no longer than 256 characters under bean validation.
	@Column(name="technologyname")	
	@JsonProperty("technologyname") 
	@NotNull 
	@Size(min=0, max=256)	
	private String technologyname;
	@Transient
	private String primaryKey;
	// Generated on persist by UUIDGenerator and null until then, which the id-based setEntityAudit
	// and equals rely on.
	@Id	
	@Column(name="technologyid")	
	@JsonProperty("technologyid") 
	@GeneratedValue(generator="UUIDGenerator")	
	private String technologyid;
	// Not persisted or serialized; set it with setEntityValidator on each instance, or isValid
	// throws.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	// JPA increments it on every update and refuses an update whose value is out of date.
	@Version	
	@Column(name="versionId")	
	@JsonProperty("versionId") 
	private int versionId;
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	// Holds activeStatus and the transaction access code; serialized with the entity, unlike
	// entityAudit.
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();
	@Transient
	private String primaryDisplay;

	public String getTechnologyname() {
		return this.technologyname; 
	}
	// Ignores null, keeping whatever name was set before.
	public void setTechnologyname(String _technologyname) {
		if (_technologyname != null)
			this.technologyname = _technologyname;
	}

	// Reads technologyid; the primaryKey field set by setPrimaryKey is not used here.
	public String getPrimaryKey() {
		return this.technologyid;
	}

	public void setPrimaryKey(String _primaryKey) {
		primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return this.technologyid;
	}

	public String getTechnologyid() {
		return this.technologyid;
	}

	public void setTechnologyid(String _technologyid) {
		this.technologyid = _technologyid;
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
	// Answers true only when activeStatus is -1, after putting in a new SystemInfo if none exists.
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
	// The result comes from validateEntity; with no validator set it throws
	// SpartanIncorrectDataException.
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

	// Worked case: RECORD_TYPE.DELETE with user u leaves createdBy alone, sets updatedBy to u, and
	// sets activeStatus to 0.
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
	// Decides add or update from the id: while technologyid is null the user is recorded as
	// creator and activeStatus is set to 1; after persist only updatedBy is written.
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

	// Returns an empty string when entityAudit is null.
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

	// DELETE gives activeStatus 0, and any other value, null included, gives 1.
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
	// No SystemInfo is created here, so systemInfo must be non-null; passing -1 makes isHardDelete
	// return true.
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
	public int compare(Technology object1, Technology object2) {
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
	
	// The same for every technology, so it does not change when the id is generated, and an
	// entity stored in a hash set before persist is still found there.
	@Override
	public int hashCode() 
	{		
		return getClass().hashCode();
	}
	
	// Two entities are equal when both carry the same non-null technologyid; without an id, only the
	// instance itself is equal. A null argument or one of another type throws inside the try, which
	// returns false.
	@Override
	public boolean equals(Object obj)
	{
		try
		{
			Technology other = ((Technology) obj);
			if (this.technologyid == null)
			return this == obj;
			else if (this.technologyid.equals(other.technologyid))
			return true;
			else
			return false;
		}
		catch (Exception ignore)
		{
		return false;
		}
	}

	// Read straight from systemInfo, which must be non-null.
	@JsonIgnore
	@Override
	public boolean isEntityValidated()
	{
		return systemInfo.isEntityValidated();
	}
}
