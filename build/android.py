#!/usr/bin/env python3
"""The Android steps of the build, run by Maven before compiling:
unpacks the AARs (classes onto the class path, res rewritten for Debian's aapt v1), makes a small
extension of the framework resources for those newer than API 29, packages the resources with aapt,
writes R for the app and for each library, Robolectric's test_config.properties, and builds the
native-lib stand-in of stubs/ for this machine.
Usage: android.py <basedir> <build directory> <android-all jar> <java.home>
"""
import os, re, shutil, subprocess, sys, zipfile

base, T, android_all, java_home = sys.argv[1:5]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
CLASSES, AARS, XRES = T + '/classes', T + '/aar', T + '/aar-res'
GEN = T + '/generated-sources/r'


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def unpack_classes(jar, services):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            if n.startswith('META-INF/'):
                if n.startswith('META-INF/services/'):
                    services.setdefault(n, []).append(z.read(n))
                    continue
                if not n.endswith('.kotlin_module'):
                    continue
            out = os.path.join(CLASSES, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def rewrite(text, values, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    if values:
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def unpack_aars():
    services, libs = {}, []
    macros = {}
    names = sorted(n for n in os.listdir(AARS) if n.endswith('.aar'))
    for name in names:
        with zipfile.ZipFile(os.path.join(AARS, name)) as z:
            for n in z.namelist():
                if n.startswith('res/values') and n.endswith('.xml'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode()):
                        macros[m.group(1)] = m.group(2)
    for name in names:
        stem = name[:-4]
        with zipfile.ZipFile(os.path.join(AARS, name)) as z:
            files = z.namelist()
            for n in files:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    tmp = os.path.join(T, 'tmp.jar')
                    with open(tmp, 'wb') as f:
                        f.write(z.read(n))
                    unpack_classes(tmp, services)
                    os.remove(tmp)
            res = [n for n in files if n.startswith('res/') and not n.endswith('/')]
            if not res or 'R.txt' not in files:
                continue
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            rtxt = z.read('R.txt').decode()
            for n in res:
                data = z.read(n)
                if n.endswith('.xml'):
                    text = rewrite(data.decode(), n.startswith('res/values'), macros)
                    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                    data = text.encode()
                out = os.path.join(XRES, stem, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(data)
            libs.append((stem, package, rtxt))
    for n, parts in services.items():
        out = os.path.join(CLASSES, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(b'\n'.join(p.rstrip(b'\n') for p in parts) + b'\n')
    return libs


def framework_extension():
    """An apk of package android declaring, at their real ids, the public resources of android-all
    that API 29's framework-res.apk lacks (lStar, system colours...)."""
    ext = os.path.join(T, 'android-ext.apk')
    if os.path.exists(ext):
        return ext
    have = set(re.findall(r'resource 0x01[0-9a-f]{6} android:([a-z]+/[A-Za-z0-9_.]+)',
                          run('aapt', 'dump', 'resources', FRAMEWORK)))
    kinds = ['attr', 'color', 'dimen', 'string', 'style', 'id', 'integer', 'bool', 'drawable']
    javap = run('javap', '-constants', '-cp', android_all, *['android.R$' + k for k in kinds])
    decls, public = [], []
    kind = None
    for line in javap.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s+public static final int (\w+) = (-?\d+);', line)
        if not m or kind is None:
            continue
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        rname = name.replace('_', '.') if kind == 'style' else name
        if kind + '/' + rname in have:
            continue
        if kind == 'attr':
            decls.append(f'<attr name="{rname}"/>')
        elif kind == 'style':
            decls.append(f'<style name="{rname}"/>')
        else:
            value = {'color': '#ff000000', 'dimen': '0dp', 'string': 'x', 'integer': '0',
                     'bool': 'false', 'drawable': '#00000000', 'id': ''}[kind]
            decls.append(f'<item type="{kind}" name="{rname}">{value}</item>')
        public.append(f'<public type="{kind}" name="{rname}" id="0x{rid:08x}"/>')
    d = os.path.join(T, 'android-ext')
    os.makedirs(d + '/res/values', exist_ok=True)
    with open(d + '/AndroidManifest.xml', 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(d + '/res/values/values.xml', 'w') as f:
        f.write('<resources>\n' + '\n'.join(decls) + '\n</resources>\n')
    with open(d + '/res/values/public.xml', 'w') as f:
        f.write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    run('aapt', 'package', '-f', '-x', '-M', d + '/AndroidManifest.xml', '-S', d + '/res', '-F', ext)
    return ext


def package_resources(libs, ext):
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', base + '/src/main/AndroidManifest.xml', '-I', ext, '-I', FRAMEWORK,
           '-F', T + '/resources.ap_', '-m', '-J', GEN, '--output-text-symbols', T,
           '-S', base + '/src/main/res']
    for stem, _, _ in libs:
        cmd += ['-S', os.path.join(XRES, stem, 'res')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    merged = {}
    with open(T + '/R.txt') as f:
        for line in f:
            t, kind, name, value = line.rstrip('\n').split(' ', 3)
            merged[(kind, name)] = value
    for stem, package, rtxt in libs:
        if package == 'com.garlevel.edgelighting':
            continue
        kinds = {}
        for line in rtxt.splitlines():
            if not line.strip():
                continue
            t, kind, name, value = line.split(' ', 3)
            value = merged.get((kind, name), value)
            kinds.setdefault(kind, []).append(f'    public static {t} {name} = {value};')
        body = ''.join(f'  public static final class {k} {{\n' + '\n'.join(v) + '\n  }\n'
                       for k, v in kinds.items())
        out = os.path.join(GEN, package.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as f:
            f.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
    tools = T + '/test-classes/com/android/tools'
    os.makedirs(tools, exist_ok=True)
    with open(tools + '/test_config.properties', 'w') as f:
        f.write('android_merged_manifest=src/main/AndroidManifest.xml\n'
                f'android_resource_apk={os.path.relpath(T, base)}/resources.ap_\n'
                'android_custom_package=com.garlevel.edgelighting\n')


def native_lib():
    os.makedirs(T + '/native', exist_ok=True)
    inc = os.path.join(java_home, 'include')
    run('gcc', '-shared', '-fPIC', '-O2', '-I' + inc, '-I' + inc + '/linux',
        base + '/stubs/native-lib.c', '-o', T + '/native/libnative-lib.so')


marker = T + '/aar-res/.done'
libs_file = T + '/aar-res/libs.txt'
if not os.path.exists(marker):
    shutil.rmtree(XRES, ignore_errors=True)
    os.makedirs(XRES)
    libs = unpack_aars()
    with open(libs_file, 'w') as f:
        for stem, package, rtxt in libs:
            f.write(f'{stem} {package}\n')
    open(marker, 'w').close()
libs = []
with open(libs_file) as f:
    for line in f:
        stem, package = line.split()
        with zipfile.ZipFile(os.path.join(AARS, stem + '.aar')) as z:
            libs.append((stem, package, z.read('R.txt').decode()))
package_resources(libs, framework_extension())
if os.path.exists(base + '/stubs/native-lib.c'):
    native_lib()
