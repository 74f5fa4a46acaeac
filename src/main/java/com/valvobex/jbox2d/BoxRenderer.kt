/*
 * Runs a JBox2D world with one dynamic body per DrawableElement and draws it onto a Canvas.
 * onSurfaceChanged must run first: it creates the world, its gravity and four static walls, and
 * gives bodies to elements added earlier. start hooks the optional ImpulseProvider so that each
 * impulse reorients gravity and pushes every body, and stop and destroy unhook it. onDrawFrame
 * paints the color and a cover-scaled background, advances the simulation one fixed step, then
 * draws each drawable rotated about its body's position.
 */
package com.valvobex.jbox2d

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import kotlin.random.Random
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.MathUtils
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World

class BoxRenderer(private var impulseProvider: ImpulseProvider? = null) : Renderer {

    private var bgDrawable: Drawable? = null
    private var width = 0
    private var height = 0
    /**
     * Maps each element to its body. The body is null while no world exists, and onSurfaceChanged
     * fills it in.
     */
    private val elements = ArrayMap<DrawableElement, Body?>()
    private var world: World? = null
    private var started = false
    private var bgColor: Int = Color.BLACK
    private var bgScale = 1f
    private var bgTx = 0f
    private var bgTy = 0f

    /**
     * Sets each gravity component to +10 or -10 by the sign of the impulse, with zero counting as
     * negative, then applies the impulse at every body's position. For example, x=3 and y=-2 give
     * gravity (10, -10) and an impulse of (3, -2). Nothing happens without a world.
     */
    private fun impulse(x: Float, y: Float) {
        val gravity = world?.gravity?.apply {
            this.x = if (x > 0f) 10f else -10f
            this.y = if (y > 0f) 10f else -10f
        }

        gravity?.let {
            val vec2 = Vec2(x, y)
            for ((_, body) in elements) {
                body?.applyLinearImpulse(vec2, body.position)
            }
        }
    }

    fun addElement(drawableElement: DrawableElement) {
        val drawable = drawableElement.drawable
        // Bounds are set to the intrinsic size because onDrawFrame positions drawables by that
        // size and draws them at the origin. With no world yet, the stored body is null.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        elements[drawableElement] = world?.createBody(drawableElement)
    }

    fun addElements(drawableElements: List<DrawableElement>) {
        drawableElements.forEach {
            addElement(it)
        }
    }

    /**
     * Scales to cover: the larger ratio fills the surface and the overflow is split evenly. The
     * offset is in scaled units because onDrawFrame translates after scaling. For example, a
     * 1080x1920 surface with a 1000x1000 drawable gives scale 1.92, tx -218.75 and ty 0.
     */
    fun calculateBgTransformation() {
        bgDrawable?.let { bgDrawable ->
            val scaleX = width.toFloat() / bgDrawable.intrinsicWidth
            val scaleY = height.toFloat() / bgDrawable.intrinsicHeight
            val scale = MathUtils.max(scaleX, scaleY)

            val tx = -(bgDrawable.intrinsicWidth * scale - width) / 2 / scale
            val ty = -(bgDrawable.intrinsicHeight * scale - height) / 2 / scale

            bgScale = scale
            bgTx = tx
            bgTy = ty
        }
    }

    /**
     * Written as a World extension, so createBody(def) below resolves to World's own member, which
     * wins over this extension. Each body starts at the surface center with a random velocity
     * whose components lie in [0, 1).
     */
    fun World.createBody(element: DrawableElement): Body {
        val def = BodyDef().apply {
            type = BodyType.DYNAMIC
            position.set(pixelsToMeters(width / 2f, 50f), pixelsToMeters(height / 2f, 50f))
        }

        val drawable = element.drawable

        val shape = if (element.circle) {
            CircleShape().apply {
                radius = pixelsToMeters(drawable.intrinsicWidth / 2f, 50f)
            }
        } else {
            PolygonShape().apply {
                // setAsBox takes half-extents, hence the halved intrinsic size.
                setAsBox(
                    pixelsToMeters(drawable.intrinsicWidth / 2f, 50f),
                    pixelsToMeters(drawable.intrinsicHeight / 2f, 50f)
                )
            }
        }

        val fixture = FixtureDef().apply {
            this.shape = shape
            friction = 0.3f
            restitution = 0.3f
            density = element.density
        }

        return createBody(def).apply {
            createFixture(fixture)
            setLinearVelocity(
                Vec2(
                    Random.nextFloat(),
                    Random.nextFloat()
                )
            )
        }
    }

    /**
     * Unlike stop, this also destroys every body, drops the world and clears the elements and the
     * background. Drawing then returns early until onSurfaceChanged sees a new size and builds
     * another world.
     */
    override fun destroy() {
        impulseProvider?.stop()
        impulseProvider?.setImpulseListener(null)
        started = false
        world?.let { world ->
            for ((_, body) in elements) {
                body?.let { world.destroyBody(it) }
            }
        }
        world = null
        elements.clear()
        bgDrawable = null
    }

    override fun onDrawFrame(canvas: Canvas) {
        val world = this.world ?: return
        if (!started) {
            return
        }
        val bgDrawable = this.bgDrawable
        canvas.drawColor(bgColor)
        if (bgDrawable != null) {
            // The canvas is scaled and then translated, and both are undone in reverse order, so
            // the body drawing below sees the canvas as it was.
            canvas.scale(bgScale, bgScale)
            canvas.translate(bgTx, bgTy)
            bgDrawable.draw(canvas)
            canvas.translate(-bgTx, -bgTy)
            canvas.scale(1f / bgScale, 1f / bgScale)
        }
        // Advances a fixed 1/60 s per drawn frame, with 3 velocity and 10 position iterations,
        // whatever the real elapsed time.
        world.step(1f / 60f, 3, 10)
        for ((element, body) in elements) {
            element?.let {
                val drawable = element.drawable ?: return@let
                val b = body ?: return@let
                val x = metersToPixels(b.position.x, 50f) - drawable.intrinsicWidth / 2f
                val y = metersToPixels(b.position.y, 50f) - drawable.intrinsicHeight / 2f
                val angle = radiansToDegrees(b.angle) % 360
                val px = drawable.intrinsicWidth / 2f
                val py = drawable.intrinsicHeight / 2f
                // Moves to the drawable's center, rotates there, then moves back to its corner so
                // it spins about its center. The three reversed calls below restore the canvas for
                // the next element.
                canvas.translate(x + px, y + py)
                canvas.rotate(angle)
                canvas.translate(-px, -py)
                drawable.draw(canvas)
                canvas.translate(px, py)
                canvas.rotate(-angle)
                canvas.translate(-(x + px), -(y + py))
            }
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        // Runs only on a real size change. The world and walls are created once, sized to the
        // surface at that moment, and a later size change keeps them.
        if (this.width != width || this.height != height) {
            this.width = width
            this.height = height
            calculateBgTransformation()
            // static walls above, below, left and right of the surface
            val world = this.world ?: World(Vec2(0f, 10f)).also {
                this.world = it
                var bodyDef = BodyDef().apply {
                    type = BodyType.STATIC
                }
                val w = pixelsToMeters(this.width.toFloat(), 50f)
                val h = pixelsToMeters(50f, 50f)
                var groundShape = PolygonShape().apply {
                    setAsBox(w, h)
                }
                var groundFix = FixtureDef().apply {
                    shape = groundShape
                    density = 0.5f
                    friction = 0.3f
                    restitution = 0.5f
                }
                bodyDef.position.set(0f, -h)
                it.createBody(bodyDef).createFixture(groundFix)

                bodyDef.position.set(0f, pixelsToMeters(this.height.toFloat(), 50f) + h)
                it.createBody(bodyDef).createFixture(groundFix)

                val wallHalfWidth = pixelsToMeters(50f, 50f)
                val wallHalfHeight = pixelsToMeters(this.height.toFloat(), 50f)
                bodyDef = BodyDef().apply {
                    type = BodyType.STATIC
                }

                groundShape = PolygonShape().apply {

                    setAsBox(wallHalfWidth, wallHalfHeight)
                }
                groundFix = FixtureDef().apply {
                    shape = groundShape
                    density = 0.5f
                    friction = 0.3f
                    restitution = 0.5f
                }
                bodyDef.position.set(-wallHalfWidth, wallHalfHeight)
                it.createBody(bodyDef).createFixture(groundFix)
                bodyDef.position.set(pixelsToMeters(this.width.toFloat(), 50f) + wallHalfWidth, 0f)
                it.createBody(bodyDef).createFixture(groundFix)
            }
            // Gives a body to every element added before the world existed.
            for ((element, body) in elements) {
                if (element != null && body == null) {
                    elements[element] = world.createBody(element)
                }
            }
        }
    }

    fun removeAllElements() {
        world?.let { world ->
            for ((_, body) in elements) {
                body?.let { world.destroyBody(it) }
            }
        }
        elements.clear()
    }

    /**
     * Removing an element that was never added does nothing.
     */
    fun removeElement(drawableElement: DrawableElement) {
        elements[drawableElement]?.let { body ->
            world?.destroyBody(body)
        }
        elements.remove(drawableElement)
    }

    fun setBgDrawable(background: Drawable?) {
        bgDrawable = if (background != null) {
            background.setBounds(0, 0, background.intrinsicWidth, background.intrinsicHeight)
            background
        } else {
            null
        }
        if (width > 0 && height > 0) {
            calculateBgTransformation()
        }
    }

    override fun start() {
        started = true
        impulseProvider?.setImpulseListener { x, y ->
            impulse(x, y)
        }
        impulseProvider?.start()
    }

    /**
     * Keeps the world and bodies, so start resumes the same scene.
     */
    override fun stop() {
        impulseProvider?.stop()
        impulseProvider?.setImpulseListener(null)
        started = false
    }

    fun setBackgroundColor(color: Int) {
        // 0 is ignored, so the color stays as it was, black initially.
        if (color != 0) {
            this.bgColor = color
        }
    }
}
