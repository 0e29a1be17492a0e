/*
 * Stores one link between a user id and a circle id as a JPA entity with its own generated string
 * key and an optimistic-lock version. Both ids are plain string columns with no JPA relationship,
 * so the entity itself does not check that either side exists. Three named queries fetch links by
 * user, by circle or by key, and each returns only rows whose embedded SystemInfo has activeStatus
 * 1. The setEntityAudit and setSystemInformation methods keep that status at 1 for adds and
 * updates and set it to 0 for deletes, which hides a link from every query without removing it.
 * Validation is delegated to an injected EntityValidatorHelper that must be set first.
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

import mdm.app.shared.EntityAudit;
import mdm.app.shared.SystemInfo;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;

@Entity
@Cache(type = CacheType.CACHE)
@Table(name = "ast_Usercirclemap_T")
@SourceCodeAuthorClass(createdBy="dev.author@vendor.example", updatedBy="", versionNumber="1", comments="Usercirclemap", complexity = Complexity.LOW)
@NamedQueries({
	// Returns every active link for one user; links soft-deleted to status 0 are skipped.
	@NamedQuery(name="Usercirclemap.findByUserid", query="select e from Usercirclemap e where e.systemInfo.activeStatus=1 and e.userid=:userid"),
@NamedQuery(name="Usercirclemap.findByCircleid", query="select e from Usercirclemap e where e.systemInfo.activeStatus=1 and e.circleid=:circleid"),
@NamedQuery(name="Usercirclemap.findById", query="select e from Usercirclemap e where e.systemInfo.activeStatus=1 and e.usercircleid =:usercircleid")
})
public class Usercirclemap implements Serializable, CommonEntityInterface, Comparator<Usercirclemap> {
	
	// Kept only in memory; getPrimaryKey and _getPrimarykey read usercircleid rather than this
	// field.
	@Transient
	private String primaryKey;

	// Set by the "UUIDGenerator" generator on persist, so a new link has a null key until then;
	// equals and setEntityAudit(int, String) both branch on that null.
	@Id
	@Column(name="usercircleid")
	@JsonProperty("usercircleid")
	@GeneratedValue(generator="UUIDGenerator")
	private String usercircleid;
	
	// Stored as-is with no null or size constraint, unlike the name columns of the master
	// entities.
	@Column(name="userid")
	@JsonProperty("userid")
	private String userid;
	
	@Column(name="circleid")
	@JsonProperty("circleid")
	private String circleid;
	
	// Not persisted and not serialised, so a link loaded from the database or read from JSON needs
	// setEntityValidator again before isValid.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	
	// Used by JPA for optimistic locking: each update raises it and a write with an outdated value
	// is refused.
	@Version
	@Column(name="versionId")
	@JsonProperty("versionId")
	private int versionId;
	
	// Excluded from JSON, so audit user names only arrive through the setEntityAudit overloads.
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();	
	
	@Transient
	private String primaryDisplay;

	public String getPrimaryKey() {
		return usercircleid;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return usercircleid;
	}
	
	public String getUsercircleid() {
		return usercircleid;
	}

	public void setUsercircleid(String _usercircleid) {
		this.usercircleid = _usercircleid;
	}
	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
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
	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay= _primaryDisplay;
	}

	public SystemInfo getSystemInfo() {
		return systemInfo;
	}

	public void setSystemInfo(SystemInfo _systemInfo) {
		this.systemInfo = _systemInfo;
	}
	
	// Returns true only for activeStatus -1; the 0 written on delete and the 1 written on add or
	// update both return false. A null SystemInfo is replaced before reading it.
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


	// Yields whatever the helper decides and throws SpartanIncorrectDataException when no helper
	// has been set.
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

	// ADD fills createdBy and any other record type fills updatedBy, after which the status
	// follows setSystemInformation: an UPDATE, for example, records updatedBy and keeps
	// activeStatus at 1.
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

	// Decides add versus update by whether usercircleid is still null; a new link gets createdBy
	// and status 1, a stored one only updatedBy with its status untouched.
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


	// Only DELETE produces 0; ADD and every other type produce 1, which keeps the link visible to
	// the named queries.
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
	
	// Writes the status unchanged, e.g. 0 hides the link from all three queries and -1 makes
	// isHardDelete true.
	@JsonIgnore
	public void setSystemInformation(Integer activeStatus) {
		systemInfo.setActiveStatus(activeStatus);
	}

	@JsonIgnore
	public String getSystemInformation() {
		// The local string shadows the field; an empty string is returned when SystemInfo is null.
		String systemInfo = "";
		if(this.systemInfo != null)
			systemInfo = this.systemInfo.toString();
		return systemInfo;
	}

	@JsonIgnore
	public void setSystemTxnCode(Integer transactionAccessCode) {

		// SystemInfo is created here if absent so the code can be stored.
		if(systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		systemInfo.setTxnAccessCode(transactionAccessCode);
	}
	
	@Override
	public int compare(Usercirclemap object1, Usercirclemap object2) {
		return 0;
	}	

	// Supplies the text returned by toString; the primaryDisplay field set by setPrimaryDisplay is
	// not consulted.
	public String getPrimaryDisplay() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("");
		
		return sb.toString();
	}

	@Override
	public String toString() {
		return getPrimaryDisplay();
	}
	
	// The same for every map, so the value does not shift when persisting assigns the id.
	@Override
	public int hashCode(){
		return getClass().hashCode();
	}	

	// Equal when this instance has a non-null id and obj holds the same id, or, without an id, when
	// obj is this instance; null or a foreign type ends in the catch and returns false.
	@Override
	public boolean equals(Object obj) {
		try {
			Usercirclemap other = (Usercirclemap)obj;
			if(usercircleid == null)	{
				return this == obj;
			}else if(usercircleid.equals(other.usercircleid)) {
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
