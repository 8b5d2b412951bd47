// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api.msg;

public enum SessionStatusEnum {
	NONE, IN_SESSION, IN_QUEUE
}
