/*
 * Maps a row of ast_Sbp_M to a JPA entity with a required name, a generated string id, a version
 * for optimistic locking, and embedded audit and status data. Callers give it a validator before
 * calling isValid, and call a setEntityAudit overload before saving. Much of the behaviour turns
 * on systemInfo.activeStatus: 1 means live and is found by the named query, 0 is set for a DELETE,
 * and -1 is what isHardDelete reports.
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
* The persistent class for the ast_Sbp_M database table.
*/
@Table(name="ast_Sbp_M")
@Entity
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "developer@vendor.example", updatedBy = "", versionNumber = "1", comments = "Sbp", complexity = Complexity.LOW)
@NamedQueries({
// Only rows with activeStatus 1 match, so a row set to 0 by a DELETE is still stored but not
// returned.
@NamedQuery(name="Sbp.findById", query="select e from Sbp e where e.systemInfo.activeStatus=1 and e.sbpid =:sbpid"),
})
public class Sbp implements Serializable, CommonEntityInterface, Comparator<Sbp> {
	@Column(name="sbpname")	
	@JsonProperty("sbpname") 
	@NotNull 
	@Size(min=0, max=256)	
	private String sbpname;
	@Transient
	private String primaryKey;
	// Null until persist, when the UUIDGenerator generator fills it; setEntityAudit(int, String)
	// and equals both read null as unsaved.
	@Id	
	@Column(name="sbpid")	
	@JsonProperty("sbpid") 
	@GeneratedValue(generator="UUIDGenerator")	
	private String sbpid;
	// Neither stored nor serialized, so after loading it is null until setEntityValidator runs.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	// JPA raises this on each update and rejects a write carrying an older value.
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

	public String getSbpname() {
		return this.sbpname; 
	}
	// A null argument keeps the current name instead of clearing it.
	public void setSbpname(String _sbpname) {
		if (_sbpname != null)
			this.sbpname = _sbpname;
	}

	// Reads sbpid, so it is null before persist; the transient primaryKey field is not consulted.
	public String getPrimaryKey() {
		return this.sbpid;
	}

	public void setPrimaryKey(String _primaryKey) {
		primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return this.sbpid;
	}

	public String getSbpid() {
		return this.sbpid;
	}

	public void setSbpid(String _sbpid) {
		this.sbpid = _sbpid;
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
	// True only for activeStatus -1; 0 and 1 give false. A missing SystemInfo is replaced first,
	// so this getter can change state.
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
	// Without a validator it throws rather than answering false.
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

	// ADD records userId as creator and any other type as updater; setSystemInformation then sets
	// activeStatus to 0 for DELETE and to 1 otherwise.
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
	// Tells new from existing by the id: with a null sbpid the user becomes creator and
	// activeStatus becomes 1; otherwise only updatedBy changes. Call it before persist, when the
	// id is assigned.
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

	// Empty when no audit object is held.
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

	// Null counts as not DELETE and gives 1.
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
	// Stores the value as given, so -1 makes isHardDelete true; systemInfo must be non-null, as
	// this overload does not create one.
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
	public int compare(Sbp object1, Sbp object2) {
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
	
	// The same for every Sbp, so an unsaved entity put into a hash set is still found there after
	// persist generates its id.
	@Override
	public int hashCode() 
	{		
		return getClass().hashCode();
	}
	
	// Equality rests on sbpid alone. With a null id only the instance itself is equal. A null
	// or non-Sbp argument makes the field access or the cast throw, which is caught and gives
	// false.
	@Override
	public boolean equals(Object obj)
	{
		try
		{
			Sbp other = ((Sbp) obj);
			if (this.sbpid == null)
			return this == obj;
			else if (this.sbpid.equals(other.sbpid))
			return true;
			else
			return false;
		}
		catch (Exception ignore)
		{
		return false;
		}
	}

	// Reads the flag from systemInfo, which must be non-null here.
	@JsonIgnore
	@Override
	public boolean isEntityValidated()
	{
		return systemInfo.isEntityValidated();
	}
}
