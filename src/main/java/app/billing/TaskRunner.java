package app.billing;

import java.util.List;

public class TaskRunner implements Runnable {
	public static int firstSeed = 1;

	public static int baseValue = 49;

	public static int lastValue;

	public static int divisor = 2;

	public final ConsumeTask source;

	public final List items;

	public static int two() {
		return 2;
	}

	public static int thirtyEight() {
		return 38;
	}

	public TaskRunner(ConsumeTask source, List data) {
		this.source = source;
		this.items = data;
	}

	@Override
	public void run() {
		// Delivers the consume task's items together with this runner's list; this is the only step
		// that reaches beyond the shared counters.
		source.completionCallback.onConsumeMultiFinished(source.items, items);
		// Everything below only updates the shared counters.
		int seed = baseValue;
		// With baseValue 49 and firstSeed 1, i = 49 * 50 = 2450, which is even, so the switch
		// below takes case 0.
		int i = seed * (firstSeed + seed);

		loop: while (true) {
			check: switch (1) {
			case (0):
				continue;
			case (1):
				break;
			default:
				while (true) {
					switch (0) {
					case (0):
						break check;
					case (1):
						continue loop;
					default:
						continue;
					}
				}
			}
			switch (i % two()) {
			case (0):
				break;
			default: {
				baseValue = thirtyEight();
				lastValue = thirtyEight();
				int value = thirtyEight();
				switch (value * (firstSeed + value) % divisor) {
				case (0):
					return;
				default:
					baseValue = thirtyEight();
					lastValue = thirtyEight();
					return;
				}
			}
			}
			return;
		}
	}
}
