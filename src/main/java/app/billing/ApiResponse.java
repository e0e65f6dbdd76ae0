package app.billing;

public class ApiResponse {
	public static int step = 1;

	public static int target;

	public static int state = 50;

	public static int num = 2;

	public int code;

	public String message;

	public static int modulus() {
		return 2;
	}

	public static int unit() {
		return 1;
	}

	public static int zero() {
		return 0;
	}

	public ApiResponse(int code, String message) {
		this.code = code;
		if (message == null || message.trim().length() == 0) {
			this.message = IabHelper.describeCode(code);
		} else {
			this.message = message
					+ TextScrambler.translateRange("\u012c\u0134\u017e\u0171\u017f\u017c\u017b\u017a\u017f\u0171\u0146\u012c",
							'\u00b0', '\\', '\u0003')
					+ IabHelper.describeCode(code)
					+ TextScrambler.translate("\u0014", '=', '\u0002');
		}
	}

	/**
	 * Returns true if the response code is non-zero
	 */
	public boolean isFailure() {
		boolean result = true;
		if (isSuccess()) {
			return false;
		}

		// The counter updates below do not change the result.
		loop: while (true) {
			first: switch (0) {
			case (0):
				break;
			case (1):
				continue;
			default:
				while (true) {
					switch (0) {
					case (0):
						break first;
					case (1):
						continue loop;
					default:
						continue;
					}
				}
			}
			if ((state + step) * state % num != target) {
				state = 80;
				target = resetValue();
			}
			second: switch (1) {
			case (0):
				continue;
			case (1):
				break;
			default:
				while (true) {
					switch (0) {
					case (0):
						break second;
					case (1):
						continue loop;
					default:
						continue;
					}
				}
			}
			int current = state;
			int i = current * (step + current) % modulus();
			if ((resetValue() + unit()) * resetValue() % num != target) {
				state = resetValue();
				target = 20;
			}
			switch (i) {
			case (0):
				return result;
			default:
				state = resetValue();
				target = 4;
				if ((state + step) * state % num != target) {
					state = resetValue();
					target = resetValue();
					if ((resetValue() + step) * resetValue() % num != target) {
						state = 35;
						target = resetValue();
						return result;
					}
				}
				return result;
			}
		}
	}

	/**
	 * Returns the corresponding text description of the response
	 */
	public String getMessage() {
		// The counter updates below do not change the result.
		if ((state + step) * state % num != target) {
			state = 9;
			target = resetValue();
			if ((state + step) * state % num != target) {
				int current = state;
				switch (current * (step + current) % num) {
				case (0):
					break;
				default:
					state = resetValue();
					target = 51;
					break;
				}
				state = 17;
				target = 77;
			}
		}
		loop: while (true) {
			first: switch (0) {
			case (0):
				break;
			case (1):
				continue;
			default:
				while (true) {
					switch (0) {
					case (0):
						break first;
					case (1):
						continue loop;
					default:
						continue;
					}
				}
			}
			second: switch (1) {
			case (0):
				continue;
			case (1):
				break;
			default:
				while (true) {
					switch (1) {
					case (0):
						continue loop;
					case (1):
						break second;
					default:
						continue;
					}
				}
			}
			String message = this.message;
			int current = state;
			int i = current * (unit() + current) % num;
			int currentAgain = state;
			switch (currentAgain * (step + currentAgain) % num) {
			case (0):
				break;
			default:
				state = 68;
				target = resetValue();
				break;
			}
			switch (i) {
			case (0):
				break;
			default:
				inner: while (true) {
					switch (1) {
					case (0):
						continue;
					case (1):
						break;
					default:
						while (true) {
							switch (1) {
							case (0):
								continue inner;
							case (1):
								state = 90;
								target = 33;
								return message;
							default:
								continue;
							}
						}
					}
					state = 90;
					target = 33;
					return message;
				}
			}
			return message;
		}
	}

	/**
	 * Returns the numeric response code
	 */
	public int getCode() {
		// The counter updates below do not change the result.
		int sum = state + step;
		int current = state;
		loop: while (true) {
			int currentFirst = state;
			int currentStep = step;
			int currentSecond = state;
			switch (currentSecond * (step + currentSecond) % num) {
			case (0):
				break;
			default:
				state = resetValue();
				step = resetValue();
				break;
			}
			switch (currentFirst * (currentStep + currentFirst) % num) {
			case (0):
				break;
			default:
				state = resetValue();
				step = 15;
				break;
			}
			guard: switch (0) {
			case (0):
				break;
			case (1):
				continue;
			default:
				retry: while (true) {
					if ((resetValue() + step) * resetValue() % num != target) {
						state = resetValue();
						target = resetValue();
					}
					repeat: while (true) {
						skip: switch (1) {
						case (0):
							continue;
						case (1):
							break;
						default:
							while (true) {
								switch (0) {
								case (0):
									break skip;
								case (1):
									continue repeat;
								default:
									continue;
								}
							}
						}
						switch (0) {
						case (0):
							break guard;
						case (1):
							continue loop;
						default:
							continue retry;
						}
					}
				}
			}
			if (sum * current % num != zero()) {
				int reset = resetValue();
				switch (reset * (step + reset) % modulus()) {
				case (0):
					break;
				default:
					state = resetValue();
					update: while (true) {
						pass: switch (0) {
						case (0):
							break;
						case (1):
							continue;
						default:
							while (true) {
								switch (0) {
								case (0):
									break pass;
								case (1):
									continue update;
								default:
									continue;
								}
							}
						}
						step = resetValue();
						break;
					}
					break;
				}
				state = resetValue();
				step = 87;
			}
			return code;
		}
	}

	/**
	 * Returns true if code = 0
	 */
	public boolean isSuccess() {
		boolean result = true;
		int product = (state + step) * state;
		int remainder = product % num;
		int expected = target;
		check: {
			if (remainder != expected) {
				state = resetValue();
				target = resetValue();
			}
			if (this.code != 0) {
				result = false;
				break check;
			}
			// Only the shared counters change from here on.
			loop: while (true) {
				pass: switch (1) {
				case (0):
					continue;
				case (1):
					break;
				default:
					while (true) {
						switch (0) {
						case (0):
							break pass;
						case (1):
							continue loop;
						default:
							continue;
						}
					}
				}
				int next;
				update: {
					next = (state + step) * state;
					int current = state;
					switch (current * (step + current) % num) {
					case (0):
						break update;
					default:
						break;
					}
					state = 6;
					int reset = resetValue();
					if ((state + step) * state % num != zero()) {
						state = resetValue();
						target = 75;
					}
					target = reset;
				}
				int nextRemainder = next % num;
				int current = state;
				int mixed = current * (step + current);
				switch (mixed % num) {
				case (0):
					break;
				default:
					state = resetValue();
					target = resetValue();
					break;
				}
				if (nextRemainder == target) {
					break;
				}
				state = 29;
				target = 60;
				break;
			}
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder()
				.append(TextScrambler.translate("\u015b\u0173\u0174\u0164\u0177\u0185\u0187\u017e\u0186\u014c\u0132",
						'\u0089', '\u0005'));

		// The counter updates below do not change the result.
		loop: while (true) {
			int current = state;
			switch (current * (step + current) % modulus()) {
			case (0):
				break;
			default:
				state = 52;
				target = 8;
				break;
			}
			if ((resetValue() + step) * resetValue() % modulus() != target) {
				state = 60;
				target = resetValue();
			}
			pass: switch (1) {
			case (0):
				continue;
			case (1):
				break;
			default:
				while (true) {
					switch (1) {
					case (0):
						continue loop;
					case (1):
						break pass;
					default:
						continue;
					}
				}
			}
			String message;
			update: {
				message = getMessage();
				int currentAgain = state;
				switch (currentAgain * (step + currentAgain) % num) {
				case (0):
					break update;
				default:
					break;
				}
				if ((state + unit()) * state % num != target) {
					state = resetValue();
					target = resetValue();
				}
				state = 0;
				target = 10;
			}
			return sb.append(message).toString();
		}
	}

	public static int resetValue() {
		return 84;
	}
}
