package com.ibm.notes.java.ui.internal.views;

/**
 * Abstract class for handling the different forms of collection requests (selected, all, actionable).
 *
 */
public abstract class ViewEntryCollectionRequest
{
	private String headlessDbId;
	private String runtimeId;
	/**
	 * 0 means no handle, and toXML writes the hwnd attribute only when it is positive.
	 */
	private int hwnd = 0;

	/**
	 *
	 * @param headlessDbId headless database id
	 * @param runtimeId runtime id
	 */
	public ViewEntryCollectionRequest(String headlessDbId,
			String runtimeId) {
		super();
		this.headlessDbId = headlessDbId;
		this.runtimeId = runtimeId;
	}

	/**
	 *
	 * @param hwnd
	 */
	public ViewEntryCollectionRequest(int hwnd)
	{
		super();
		this.hwnd = hwnd;
	}

	/**
	 * Based on request type - return a specific name of the command
	 * @return the request name
	 */
	abstract protected String getRequestName();

	/**
	 * Returns the headless database id.
	 * @return the headless database id
	 */
	public String getHeadlessDbId() {
		return this.headlessDbId;
	}

	/**
	 * Returns the runtime id.
	 * @return the runtime id
	 */
	public String getRuntimeId() {
		return this.runtimeId;
	}

	public int getHwnd() {
		return this.hwnd;
	}

	/**
	 * Creates the XML request as a string.
	 * @return String that holds the XML request
	 */
	public String toXML() {

		// Each attribute is written only when it is set. Example with ids "db1" and "rt1":
		// <request><selectedentries headlessdbid="db1"
		// runtimeid="rt1"></selectedentries></request>.
		String requestName = getRequestName();
		StringBuffer buff = new StringBuffer();

		buff.append("<request><"); //$NON-NLS-1$
		buff.append(requestName);

		//for selected entries the id's are optional (because we could use the HWND)
		if(getHeadlessDbId() != null) {
            buff.append(" headlessdbid=\""); //$NON-NLS-1$
            buff.append(getHeadlessDbId());
            buff.append("\""); //$NON-NLS-1$
        }
		if(getRuntimeId() != null) {
            buff.append(" runtimeid=\""); //$NON-NLS-1$
            buff.append(getRuntimeId());
            buff.append("\""); //$NON-NLS-1$
        }

		if (getHwnd() > 0)
		{
			buff.append(" hwnd=\""); //$NON-NLS-1$
            buff.append(getHwnd());
            buff.append("\""); //$NON-NLS-1$

		}

		buff.append("></"); //$NON-NLS-1$
		buff.append(requestName);
		buff.append("></request>"); //$NON-NLS-1$

		return buff.toString();
	}

	@Override
	public String toString() {
		// Gives the request XML, so a logged request shows exactly what is sent.
		return toXML();
	}
}
