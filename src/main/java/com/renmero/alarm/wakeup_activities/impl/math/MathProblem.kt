/*
 * Builds one random arithmetic problem on construction and keeps its text and answer, both
 * computed from the same random numbers so they always agree.
 */
package com.renmero.alarm.wakeup_activities.impl.math

import kotlin.random.Random

/**
 * A random arithmetic problem for the math wake-up test. The problem grows with the difficulty
 * the editor offers, following its samples: 0 adds two numbers (51+153), 1 adds or subtracts
 * three (197-141-303), and 2 or above multiplies a sum and adds one more ((11+47)*21+23).
 */
class MathProblem(difficulty: Int) {

    private val text: String
    private val result: Int

    init {
        // Any value other than 0 and 1, negatives included, takes the hardest branch.
        when (difficulty) {
            0 -> {
                // nextInt leaves out its upper bound, so both terms are 10 to 199 and the answer
                // is 20 to 398.
                val a = Random.nextInt(10, 200)
                val b = Random.nextInt(10, 200)
                text = "$a + $b"
                result = a + b
            }
            1 -> {
                val a = Random.nextInt(100, 400)
                val b = Random.nextInt(100, 400)
                val c = Random.nextInt(100, 400)
                val plusB = Random.nextBoolean()
                val plusC = Random.nextBoolean()
                text = "$a ${if (plusB) "+" else "-"} $b ${if (plusC) "+" else "-"} $c"
                // The same two booleans choose the shown sign and the applied sign; the answer
                // runs from 100 - 399 - 399 = -698 to 1197, so it can be negative.
                result = a + (if (plusB) b else -b) + (if (plusC) c else -c)
            }
            else -> {
                val a = Random.nextInt(10, 60)
                val b = Random.nextInt(10, 60)
                // c is 11 to 29, so the answer runs from (10 + 10) * 11 + 10 = 230 to (59 + 59) *
                // 29 + 59 = 3481.
                val c = Random.nextInt(11, 30)
                val d = Random.nextInt(10, 60)
                text = "($a + $b) * $c + $d"
                result = (a + b) * c + d
            }
        }
    }

    /** The problem as shown to the user, e.g. "51 + 153 = ?". */
    fun getExpression(): String = "$text = ?"

    /** The answer the user has to type. */
    fun getAnswer(): Int = result
}
