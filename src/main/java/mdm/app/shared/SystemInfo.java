package mdm.app.shared;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

// The record's state, stored in the columns of the owning entity: activeStatus 1 is active, 0
// soft-deleted and -1 hard-deleted; txnAccessCode is the transaction that last touched it.
@Embeddable
public class SystemInfo implements Serializable {
	// A new record stays inactive until its audit or record type makes it active.
	@Column(name = "activeStatus")
	@JsonProperty("activeStatus")
	private Integer activeStatus = 0;

	@Column(name = "txnAccessCode")
	@JsonProperty("txnAccessCode")
	private Integer txnAccessCode;

	// Set by the validator when the record passes its rules; it is neither stored nor sent.
	@Transient
	private boolean entityValidated;

	public Integer getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(Integer _activeStatus) {
		this.activeStatus = _activeStatus;
	}

	public void setTxnAccessCode(Integer _txnAccessCode) {
		this.txnAccessCode = _txnAccessCode;
	}

	@JsonIgnore
	public boolean isEntityValidated() {
		return entityValidated;
	}

	public void setEntityValidated(boolean _entityValidated) {
		this.entityValidated = _entityValidated;
	}

	@Override
	public String toString() {
		return "activeStatus=" + activeStatus + ", txnAccessCode=" + txnAccessCode;
	}
}
