// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api.pop;

import java.io.Serializable;

public class SessionListEntrance implements Serializable {
	public int imageResId;
	public Position position;

	public enum Position {
		TOP_LEFT
	}

	public static class Builder {
		private final SessionListEntrance entrance = new SessionListEntrance();

		public Builder setImageResId(int imageResId) {
			entrance.imageResId = imageResId;
			return this;
		}

		public Builder setPosition(Position position) {
			entrance.position = position;
			return this;
		}

		public SessionListEntrance build() {
			return entrance;
		}
	}
}
