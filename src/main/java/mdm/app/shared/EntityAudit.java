package mdm.app.shared;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

// Who created a record and who last updated it, stored in the columns of the owning entity.
@Embeddable
public class EntityAudit implements Serializable {
	@Column(name = "createdBy")
	private String createdBy;

	@Column(name = "updatedBy")
	private String updatedBy;

	public void setCreatedBy(String _createdBy) {
		this.createdBy = _createdBy;
	}

	public void setUpdatedBy(String _updatedBy) {
		this.updatedBy = _updatedBy;
	}

	@Override
	public String toString() {
		return "createdBy=" + createdBy + ", updatedBy=" + updatedBy;
	}
}
